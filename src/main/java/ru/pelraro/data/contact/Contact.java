/*
 * Holds one address book entry and provides the static helpers that ContactsProvider and
 * SystemContactsProviderHelper use. getDisplayName picks the name to show, and words builds the
 * '*'-prefixed strings stored in the contacts table's email_words and name_words columns.
 * CONTENT_URI points at ContactsProvider's contacts collection.
 */
package ru.pelraro.data.contact;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * An address book entry: its address, the name shown for it and its priority (higher first).
 */
public class Contact {

    /**
     * Built from ContactsProvider.AUTHORITY, so the URI and the provider always name the same
     * authority.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + ContactsProvider.AUTHORITY + "/contacts");

    private final String email;
    private final String displayName;
    private final int priority;

    public Contact(String email, String displayName, int priority) {
        this.email = email;
        this.displayName = displayName;
        this.priority = priority;
    }

    /**
     * The display name when there is one, else first and last name, else the address.
     */
    public static String getDisplayName(String email, String name, String lastname, String displayName) {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        // Null parts become empty strings and the joined result is trimmed. A name "Anna" with a
        // null lastname gives "Anna"; both null give "", which falls back to the address.
        String fullName = ((name == null ? "" : name) + " " + (lastname == null ? "" : lastname)).trim();
        return fullName.isEmpty() ? email : fullName;
    }

    /**
     * The lowercase words of the text, each marked with a leading '*': "Ivan.Petrov@example.org"
     * gives "*ivan *petrov *example *org".
     */
    public static String words(String text) {
        StringBuilder words = new StringBuilder();
        // Splits on runs of anything that is not a letter or digit, so "a.b@c" gives a, b and c. A
        // leading separator yields an empty first piece, which the check below skips. Null text
        // gives "".
        for (String word : (text == null ? "" : text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                // The first word gets no leading space, so words are separated by single spaces
                // and there is no trailing space.
                words.append(words.length() == 0 ? "*" : " *").append(word);
            }
        }
        return words.toString();
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Computed on every call, not cached.
     */
    public String getEmailWords() {
        return words(email);
    }

    public String getNameWords() {
        return words(displayName);
    }
}
