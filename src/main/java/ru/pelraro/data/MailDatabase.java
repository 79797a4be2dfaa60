/*
 * Creates the app's SQLite file mail.db at schema version 1 with two tables, metathreads and
 * contacts. The metathreads column names are public constants, so readers such as MetaThread.from
 * look columns up by the same names the schema used. One instance is shared through Locator rather
 * than created by each caller.
 */
package ru.pelraro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import ru.pelraro.utils.Locator;

/**
 * The app's own store: the mail list's metathreads and the contacts that the address book and the
 * address autocomplete read through the contacts provider. Nothing in this code fills it: mail and
 * address book sync are not part of it.
 */
public class MailDatabase extends SQLiteOpenHelper {

    public static final String TABLE_METATHREADS = "metathreads";
    public static final String COLUMN_FOLDER_ID = "folder_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_SNIPPET = "snippet";
    public static final String COLUMN_UNREAD_COUNT = "unread_count";

    public MailDatabase(Context context) {
        // A null cursor factory makes SQLiteOpenHelper use its default cursors.
        super(context, "mail.db", null, 1);
    }

    /**
     * The one database of the app, which MailApplication creates.
     */
    @NonNull
    public static MailDatabase get(@NonNull Context context) {
        // Only looks the instance up; SQLiteOpenHelper opens the file lazily, on the first
        // getReadableDatabase or getWritableDatabase call.
        return Locator.from(context).locate(MailDatabase.class);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // folder_id is NOT NULL, so every insert must give one; unread_count defaults to 0 when it
        // is left out.
        db.execSQL("CREATE TABLE " + TABLE_METATHREADS + " (_id INTEGER PRIMARY KEY, "
                + COLUMN_FOLDER_ID + " INTEGER NOT NULL, " + COLUMN_TITLE + " TEXT, "
                + COLUMN_SNIPPET + " TEXT, " + COLUMN_UNREAD_COUNT + " INTEGER NOT NULL DEFAULT 0)");
        // The word columns hold the words of the address and of the name, each word start
        // marked with '*' (see Contact.words).
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT NOT NULL,"
                + " name TEXT, lastname TEXT, display_name TEXT, priority INTEGER NOT NULL DEFAULT 0,"
                + " account TEXT, email_words TEXT, name_words TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
