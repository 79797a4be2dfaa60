package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toolbar;

import androidx.annotation.Nullable;

/**
 * Applies a {@link ToolbarConfiguration} to a screen's action bar.
 */
public class ToolbarManager {

    private final ToolbarConfiguration mConfiguration;
    @Nullable
    private final Toolbar mToolbar;

    public ToolbarManager(ToolbarConfiguration configuration, @Nullable Toolbar toolbar) {
        mConfiguration = configuration;
        mToolbar = toolbar;
    }

    public void setup(Activity activity) {
        if (mToolbar != null) {
            activity.setActionBar(mToolbar);
        }
        ActionBar actionBar = activity.getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(mConfiguration.getBackgroundColor()));
        actionBar.setDisplayOptions(mConfiguration.getDisplayOptions());
    }
}
