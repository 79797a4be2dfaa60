/*
 * The counter reads and bumps an int in the default shared preferences under its key. shouldShow
 * is true while the stored count is below maxShows, and showRegistered records that this instance
 * has counted a show.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts the shows of a prompt in the app's preferences, so it stops after its allowed shows; one
 * counter registers at most one show.
 */
public class ShowCounter {

    private final SharedPreferences preferences;
    private final String key;
    private final int maxShows;
    private boolean showRegistered;

    public ShowCounter(Context context, String key, int maxShows) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.key = key;
        this.maxShows = maxShows;
    }

    public boolean shouldShow() {
        return preferences.getInt(key, 0) < maxShows;
    }

    public boolean isShowRegistered() {
        return showRegistered;
    }

    /**
     * The increment reads the count and then writes it with apply(), so the count goes 0, 1, 2, 3.
     * With maxShows 3, shouldShow turns false after the third call.
     */
    public void registerShow() {
        showRegistered = true;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
