/*
 * The login screen sets a LeelooScreenBackground drawable as its window background. When the
 * starting intent carries a theme extra, that theme is applied to the background.
 */
package ru.pelraro.ui.auth.universal;

import android.app.Activity;
import android.os.Bundle;

import ru.pelraro.auth.LoginBackgroundTheme;
import ru.pelraro.ui.auth.universal.authDesign.LeelooScreenBackground;

/**
 * The login screen: its animated background in the theme it is opened for. The login form and signing in are
 * not part of it yet.
 */
public class LoginActivity extends Activity {

    /** The {@link LoginBackgroundTheme} to show; {@link LoginBackgroundTheme#DEFAULT} without it. */
    public static final String EXTRA_BACKGROUND_THEME = "background_theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeelooScreenBackground background = new LeelooScreenBackground(this);
        getWindow().setBackgroundDrawable(background.createBackground());
        // The drawable is installed before the theme is set, so the theme is applied to a
        // background already in the window. The extra must hold a LoginBackgroundTheme, because
        // any other serializable value fails the cast.
        LoginBackgroundTheme theme = (LoginBackgroundTheme) getIntent().getSerializableExtra(EXTRA_BACKGROUND_THEME);
        if (theme != null) {
            background.setTheme(theme);
        }
    }
}
