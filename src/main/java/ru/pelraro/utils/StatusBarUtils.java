/*
 * One static helper that sets a window's status-bar colour from an activity.
 */
package ru.pelraro.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Colours the status bar of the activity's window; 0 makes it transparent. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window has to draw the system-bar backgrounds itself, or the colour set next does
        // not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
