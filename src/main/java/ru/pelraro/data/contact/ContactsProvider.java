/*
 * Exposes MailDatabase's contacts table as a content provider. query passes its arguments straight
 * to SQLite, and insert first derives the email_words and name_words columns, so every inserted
 * row carries them. Updates and deletes are refused, and getType reports no MIME type. The
 * database is looked up through MailDatabase.get on every call, so the provider keeps no state of
 * its own.
 */
package ru.pelraro.data.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import ru.pelraro.data.MailDatabase;

/**
 * The app's contacts at {@link Contact#CONTENT_URI}, over the contacts table of {@link MailDatabase}.
 */
public class ContactsProvider extends ContentProvider {

    static final String AUTHORITY = "com.my.mail.contacts";
    private static final String TABLE = "contacts";

    @Override
    public boolean onCreate() {
        // Returns true without opening the database; the first query or insert opens it.
        return true;
    }

    /**
     * The uri is not examined: every query reads the contacts table.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The sort order may carry a LIMIT clause; it goes into the query as given.
        return MailDatabase.get(getContext()).getReadableDatabase()
                .query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Fills the word columns from the address and the name.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String email = values.getAsString("email");
        // The given ContentValues is changed in place, gaining the two word columns.
        values.put("email_words", Contact.words(email));
        // name_words comes from the chosen display name: an empty display_name with name "Anna"
        // and lastname "Li" gives "*anna *li".
        values.put("name_words", Contact.words(Contact.getDisplayName(email, values.getAsString("name"),
                values.getAsString("lastname"), values.getAsString("display_name"))));
        long id = MailDatabase.get(getContext()).getWritableDatabase().insert(TABLE, null, values);
        // The new row id is appended to the request uri, so row 5 gives .../contacts/5.
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * The app's contacts are only inserted and read.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
