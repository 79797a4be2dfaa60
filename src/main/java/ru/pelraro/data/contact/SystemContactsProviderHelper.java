/*
 * Queries the device's ContactsContract email rows and turns each into a Contact with priority 0,
 * named through Contact.getDisplayName. Both public methods build a LIKE selection and share the
 * private query. query stops reading once limit rows are collected and always closes the cursor.
 */
package ru.pelraro.data.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.addressbook.AddressbookAutoCompleteAdapter.SuggestionType;
import ru.pelraro.logic.addressbook.ContactSuggestion;

/**
 * Reads the device's contacts (ContactsContract email rows); callers hold READ_CONTACTS.
 */
public final class SystemContactsProviderHelper {

    private SystemContactsProviderHelper() {
    }

    /**
     * Addresses matching any of the LIKE patterns, at most limit, as suggestions of the given type.
     */
    public static List<ContactSuggestion> getEmailStartWithSuggestions(Context context, String[] likeArgs,
                                                                       int limit, SuggestionType type) {
        // Adds one "address LIKE ?" per pattern, joined with OR, so two patterns give "address
        // LIKE ? OR address LIKE ?" with the column constant in place of address.
        String where = TextUtils.join(" OR ", Collections.nCopies(likeArgs.length, Email.ADDRESS + " LIKE ?"));
        List<ContactSuggestion> suggestions = new ArrayList<>();
        for (Contact contact : query(context, where, likeArgs, limit)) {
            suggestions.add(new ContactSuggestion(contact, type));
        }
        return suggestions;
    }

    /**
     * Contacts whose address or name contains the text, at most limit.
     */
    public static List<Contact> getSuggestions(Context context, String text, int limit) {
        // The text goes into the pattern unescaped, so % or _ in it act as wildcards. "pet"
        // becomes "%pet%", which matches it anywhere in the address or the name.
        String like = "%" + text + "%";
        return query(context, Email.ADDRESS + " LIKE ? OR " + Contacts.DISPLAY_NAME + " LIKE ?",
                new String[]{like, like}, limit);
    }

    private static List<Contact> query(Context context, String where, String[] args, int limit) {
        List<Contact> contacts = new ArrayList<>();
        // No sort order is given, so the rows kept under the limit are the first ones in the
        // provider's own order.
        Cursor cursor = context.getContentResolver().query(Email.CONTENT_URI,
                new String[]{Email.ADDRESS, Contacts.DISPLAY_NAME}, where, args, null);
        // ContentResolver.query may return null; that case gives an empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            // The size check runs before moveToNext, so no row is read past the limit; a limit of
            // 0 or less returns an empty list.
            while (contacts.size() < limit && cursor.moveToNext()) {
                String email = cursor.getString(0);
                // The device's display name is passed as the display name, so a contact without
                // one shows its address.
                contacts.add(new Contact(email, Contact.getDisplayName(email, null, null, cursor.getString(1)), 0));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
