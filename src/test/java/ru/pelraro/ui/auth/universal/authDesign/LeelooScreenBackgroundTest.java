/*
 * Checks the login screen's window background, a LayerDrawable whose top and bottom radial
 * gradients and flat outer layer take their colours from a LoginBackgroundTheme, and how
 * LeelooScreenBackground animates between themes. With the Choreographer paused, animation frames
 * run only as idle() moves the main looper's clock, so a transition can be sampled at chosen
 * times. Expected in-between colours come from ArgbEvaluator and are compared channel by channel
 * with a tolerance.
 */
package ru.pelraro.ui.auth.universal.authDesign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ArgbEvaluator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;

import com.my.mail.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import ru.pelraro.auth.LoginBackgroundTheme;
import ru.pelraro.ui.auth.universal.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LeelooScreenBackgroundTest {

    /** Frames come only as the clock is advanced, so a transition can be watched halfway. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }

    private static GradientDrawable layer(LayerDrawable background, int id) {
        return (GradientDrawable) background.findDrawableByLayerId(id);
    }

    /** Advances the clock frame by frame. */
    private static void idle(long millis) {
        // Steps of 10 ms, so a length that is not a multiple of 10 rounds up: idle(2105) runs 211
        // steps, which is 2110 ms.
        for (long time = 0; time < millis; time += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static int top(LayerDrawable background) {
        // The first stop of the top gradient is the themed colour; the second stop is transparent.
        return layer(background, R.id.top_gradient).getColors()[0];
    }

    /** The top colour is near the blend of from and to at the fraction (frames make it inexact). */
    private static void assertTopNear(int from, int to, float fraction, LayerDrawable background) {
        // ArgbEvaluator blends all four channels at the fraction; the loop compares blue, green,
        // red and alpha at shifts 0, 8, 16 and 24, allows each to differ by at most 6 of 255, and
        // reports the actual colour in hex on failure.
        int expected = (Integer) new ArgbEvaluator().evaluate(fraction, from, to);
        int actual = top(background);
        for (int shift = 0; shift < 32; shift += 8) {
            int difference = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
            assertTrue(Integer.toHexString(actual), Math.abs(difference) <= 6);
        }
    }

    @Test
    public void loginScreenShowsDefaultBackground() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LayerDrawable background = (LayerDrawable) activity.getWindow().getDecorView().getBackground();
        // heightPixels / 2 is integer division before widening to float, so an odd height such as
        // 1921 gives 960f.
        float radius = activity.getResources().getDisplayMetrics().heightPixels / 2;
        GradientDrawable top = layer(background, R.id.top_gradient);
        assertEquals(GradientDrawable.RADIAL_GRADIENT, top.getGradientType());
        assertEquals(radius, top.getGradientRadius(), 0f);
        // Gradient centres are fractions of the bounds: the top glow sits at the top-right corner
        // and the bottom glow at the bottom-left.
        assertEquals(1f, top.getGradientCenterX(), 0f);
        assertEquals(0f, top.getGradientCenterY(), 0f);
        // Each glow fades from its colour to 0, which is fully transparent.
        assertArrayEquals(new int[] {color(R.color.default_top_gradient), 0}, top.getColors());
        GradientDrawable bottom = layer(background, R.id.bottom_gradient);
        assertEquals(GradientDrawable.RADIAL_GRADIENT, bottom.getGradientType());
        assertEquals(radius, bottom.getGradientRadius(), 0f);
        assertEquals(0f, bottom.getGradientCenterX(), 0f);
        assertEquals(1f, bottom.getGradientCenterY(), 0f);
        assertArrayEquals(new int[] {color(R.color.default_bottom_gradient), 0}, bottom.getColors());
        int middle = color(R.color.default_middle_gradient);
        // Three equal stops make the outer layer one flat middle colour.
        assertArrayEquals(new int[] {middle, middle, middle}, layer(background, R.id.outer_gradient).getColors());

        // A transparent status bar and these layout flags let the gradient draw behind the system
        // bars; the action bar shows only the up arrow.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.getActionBar().getDisplayOptions());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void googleThemeReachedAfterTransition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_BACKGROUND_THEME, LoginBackgroundTheme.GOOGLE);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        LayerDrawable background = (LayerDrawable) activity.getWindow().getDecorView().getBackground();
        // The theme from the extra is not applied at once: the background starts from the default
        // colours and animates.
        assertEquals(color(R.color.default_top_gradient), top(background));
        // 2100 ms is enough for the whole transition to end, after which all three layers hold the
        // Google colours exactly.
        idle(2100);
        assertEquals(color(R.color.google_top_gradient), top(background));
        int middle = color(R.color.google_middle_gradient);
        assertArrayEquals(new int[] {middle, middle, middle}, layer(background, R.id.outer_gradient).getColors());
        assertEquals(color(R.color.google_bottom_gradient), layer(background, R.id.bottom_gradient).getColors()[0]);
    }

    @Test
    public void themeChangesStartFromTheColoursReached() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A separate instance on the same activity; the test drives the drawable that its
        // createBackground returns, not the window's.
        LeelooScreenBackground screenBackground = new LeelooScreenBackground(activity);
        LayerDrawable background = (LayerDrawable) screenBackground.createBackground();
        int defaultTop = color(R.color.default_top_gradient);
        int googleTop = color(R.color.google_top_gradient);
        screenBackground.setTheme(LoginBackgroundTheme.GOOGLE);
        // The test treats 1000 ms as the halfway point of a transition.
        idle(1000);
        assertTopNear(defaultTop, googleTop, 0.5f, background);
        // The same theme again neither restarts nor interrupts the transition.
        screenBackground.setTheme(LoginBackgroundTheme.GOOGLE);
        idle(1100);
        // 2100 ms in total since the first setTheme lands exactly on the end colour, which a
        // restart at 1000 ms would not have reached.
        assertEquals(googleTop, top(background));
        // After the natural end the next transition starts from the end colours.
        screenBackground.setTheme(LoginBackgroundTheme.DEFAULT);
        idle(1000);
        int halfway = top(background);
        assertTopNear(googleTop, defaultTop, 0.5f, background);
        // A switch back halfway starts from the halfway colours.
        screenBackground.setTheme(LoginBackgroundTheme.GOOGLE);
        // Changing theme mid-transition does not jump: the top colour is still the halfway value
        // right after the call.
        assertEquals(halfway, top(background));
        idle(1000);
        // The new transition runs its full length from the halfway colour, so 1000 ms later it is
        // halfway from there to the Google colour.
        assertTopNear(halfway, googleTop, 0.5f, background);
        idle(1100);
        assertEquals(googleTop, top(background));
    }
}
