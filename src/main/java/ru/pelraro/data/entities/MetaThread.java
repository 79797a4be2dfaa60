/*
 * An immutable row of the metathreads table. from reads the cursor's current row by MailDatabase's
 * column names, so the cursor must already be on a row and must include all four columns.
 */
package ru.pelraro.data.entities;

import android.database.Cursor;

import androidx.annotation.NonNull;

import ru.pelraro.data.MailDatabase;

/**
 * A group of the inbox's mail (social, sales, mailings) shown as one row of the mail list.
 */
public class MetaThread {

    private final long folderId;

    private final String title;

    private final String snippet;

    /**
     * Copied from unread_count, which the table sets to 0 when a row gives none.
     */
    private final int unreadCount;

    public MetaThread(long folderId, String title, String snippet, int unreadCount) {
        this.folderId = folderId;
        this.title = title;
        this.snippet = snippet;
        this.unreadCount = unreadCount;
    }

    @NonNull
    public static MetaThread from(@NonNull Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // projection. The cursor is neither moved nor closed here.
        return new MetaThread(
                cursor.getLong(cursor.getColumnIndexOrThrow(MailDatabase.COLUMN_FOLDER_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MailDatabase.COLUMN_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(MailDatabase.COLUMN_SNIPPET)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MailDatabase.COLUMN_UNREAD_COUNT)));
    }

    public long getFolderId() {
        return folderId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
