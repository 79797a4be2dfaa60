/*
 * Gives each login background theme three colour resource ids, one for each gradient layer, and
 * the getters return them unchanged.
 */
package ru.pelraro.auth;

import com.my.mail.R;

/**
 * The colours of the login screen's background: its top, middle and bottom gradient layers.
 */
public enum LoginBackgroundTheme {
    DEFAULT(R.color.default_top_gradient, R.color.default_middle_gradient, R.color.default_bottom_gradient),
    GOOGLE(R.color.google_top_gradient, R.color.google_middle_gradient, R.color.google_bottom_gradient);

    /**
     * These are resource ids from R, not colour values, so they must be resolved through the
     * resources before drawing.
     */
    private final int mTopColorRes;
    private final int mMiddleColorRes;
    private final int mBottomColorRes;

    LoginBackgroundTheme(int topColorRes, int middleColorRes, int bottomColorRes) {
        mTopColorRes = topColorRes;
        mMiddleColorRes = middleColorRes;
        mBottomColorRes = bottomColorRes;
    }

    public int getTopColorRes() {
        return mTopColorRes;
    }

    public int getMiddleColorRes() {
        return mMiddleColorRes;
    }

    public int getBottomColorRes() {
        return mBottomColorRes;
    }
}
