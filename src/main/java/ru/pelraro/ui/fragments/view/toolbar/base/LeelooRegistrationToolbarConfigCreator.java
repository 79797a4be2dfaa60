/*
 * Builds the registration screens' ToolbarConfiguration from a context: a transparent background
 * and only the home-as-up display option.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.ActionBar;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The toolbar of the login and registration screens: transparent over their background, with the up button and
 * no title.
 */
public class LeelooRegistrationToolbarConfigCreator {

    private final Context mContext;

    public LeelooRegistrationToolbarConfigCreator(Context context) {
        mContext = context;
    }

    public ToolbarConfiguration create() {
        // DISPLAY_HOME_AS_UP on its own, applied through setDisplayOptions, turns every other
        // option off, the title included.
        return new ToolbarConfiguration(ContextCompat.getColor(mContext, android.R.color.transparent),
                ActionBar.DISPLAY_HOME_AS_UP);
    }
}
