/*
 * Wraps the given configuration in a new ToolbarManager on each create call. The activity is set
 * up later, when the manager's setup method is called.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toolbar;

import androidx.annotation.Nullable;

/**
 * Makes the {@link ToolbarManager} of a screen.
 */
public class ToolbarManagerFactory {

    public ToolbarManagerFactory(Context context) {
    }

    /**
     * @param toolbar null: the login screens have no toolbar of their own, the manager sets up the window's action bar
     */
    public ToolbarManager create(Activity activity, ToolbarConfiguration configuration, @Nullable Toolbar toolbar) {
        return new ToolbarManager(configuration);
    }
}
