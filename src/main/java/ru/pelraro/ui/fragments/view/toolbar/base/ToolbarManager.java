/*
 * Applies one stored configuration to an activity's action bar whenever setup is called.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

/**
 * Applies a {@link ToolbarConfiguration} to a screen's action bar.
 */
public class ToolbarManager {

    private final ToolbarConfiguration mConfiguration;

    public ToolbarManager(ToolbarConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void setup(Activity activity) {
        // getActionBar returns null when the window has no action bar, so setup needs an activity
        // whose theme provides one.
        ActionBar actionBar = activity.getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(mConfiguration.getBackgroundColor()));
        // The options replace all current ones rather than being added to them.
        actionBar.setDisplayOptions(mConfiguration.getDisplayOptions());
    }
}
