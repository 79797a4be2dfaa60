/*
 * Static readers of the mail list display settings in the default shared preferences. Each setting
 * counts as on while it has never been set.
 */
package ru.pelraro.ui.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * Base of the settings screens, with the readers of the settings the other screens follow.
 */
public abstract class BaseSettingsActivity extends Activity {

    public static final String PREF_SHOW_AVATARS = "show_avatars";
    public static final String PREF_SHOW_SNIPPETS = "show_snippets";

    public static boolean isAvatarsMode(@NonNull Context context) {
        // An unset preference reads as true, so rows show avatars until the user turns them off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SHOW_AVATARS, true);
    }

    public static boolean isSnippetsMode(@NonNull Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SHOW_SNIPPETS, true);
    }

    /**
     * The mail list's full rows: folder icons and snippets both shown.
     */
    public static boolean isSnippetsAvatarsMode(@NonNull Context context) {
        // The snippets preference is read only when avatars mode is on, because && stops early.
        return isAvatarsMode(context) && isSnippetsMode(context);
    }
}
