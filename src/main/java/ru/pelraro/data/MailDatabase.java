package ru.pelraro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, one per app: the contacts table the address book and the address
 * autocomplete read (through the contacts provider).
 */
public class MailDatabase extends SQLiteOpenHelper {

    private static MailDatabase sInstance;
    private final Context mContext;

    private MailDatabase(Context context) {
        super(context, "mail.db", null, 1);
        mContext = context;
    }

    public static synchronized MailDatabase get(Context context) {
        Context application = context.getApplicationContext();
        // A new Application (as each Robolectric test makes) gets its own helper.
        if (sInstance == null || sInstance.mContext != application) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new MailDatabase(application);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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
