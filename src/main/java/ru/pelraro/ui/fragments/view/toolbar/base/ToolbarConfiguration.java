/*
 * Immutable value holding a toolbar background color and a set of display-option bits, read by
 * ToolbarManager.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

/**
 * What a screen's toolbar looks like: its background colour and its {@link android.app.ActionBar} display options.
 */
public class ToolbarConfiguration {

    private final int mBackgroundColor;
    /**
     * A bit set of ActionBar DISPLAY_ flags, applied as a whole.
     */
    private final int mDisplayOptions;

    public ToolbarConfiguration(int backgroundColor, int displayOptions) {
        mBackgroundColor = backgroundColor;
        mDisplayOptions = displayOptions;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getDisplayOptions() {
        return mDisplayOptions;
    }
}
