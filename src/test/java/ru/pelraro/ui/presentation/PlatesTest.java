/*
 * Robolectric tests of the plates shown over MailListActivity, either in the header or as a popup,
 * with the other one hidden. Each start builds a fresh activity, while application state lives on
 * within a test. Answering a plate by agree, cancel or close therefore moves the next start on to
 * the next plate in turn: welcome, custom, Google mailbox (only with Google accounts to add),
 * rate, share, then none. configure swaps the registered ConfigurationRepository for one whose
 * custom_plate drives the custom plate's place, texts, colours and buttons.
 */
package ru.pelraro.ui.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

import ru.pelraro.auth.LoginBackgroundTheme;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.MailAppConfigurationParser;
import ru.pelraro.imageloader.LetterDrawable;
import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.ui.MailListActivity;
import ru.pelraro.ui.auth.universal.LoginActivity;
import ru.pelraro.ui.fragments.adapter.PlateShowRuleProvider;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class PlatesTest {

    /**
     * setup drives the activity through create, start and resume to visible, so plates are laid
     * out when it returns. Every call gives a new activity over the same application.
     */
    private static Activity start() {
        return Robolectric.buildActivity(MailListActivity.class).setup().get();
    }

    /**
     * isShown is false if the view or any ancestor is not visible, so null here stands for a
     * hidden title, text or button, which the tests assert as absent.
     */
    private static String text(View plate, int id) {
        TextView view = plate.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /**
     * The shadow AccountManager keeps the account for the rest of the test, and the account type
     * is what the Google plate looks at.
     */
    private static void addAccount(String name, String type) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, type));
    }

    @Test
    public void platesShowInTurnUntilAnswered() {
        // First start: nothing is answered and there are no Google accounts, so the welcome header
        // shows with every button and its image.
        Activity activity = start();
        View header = activity.findViewById(R.id.plate_header);
        assertFalse(activity.findViewById(R.id.plate_popup).isShown());
        assertEquals("Welcome to Mail: your letters are below", text(header, R.id.plate_text));
        assertNull(text(header, R.id.plate_title));
        assertEquals("Got it", text(header, R.id.plate_agree));
        assertEquals("Not now", text(header, R.id.plate_cancel));
        assertEquals("Close", text(header, R.id.plate_close));
        assertTrue(header.findViewById(R.id.plate_image).isShown());
        // Cancel answers the plate without starting any activity.
        header.findViewById(R.id.plate_cancel).performClick();
        assertFalse(header.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The custom plate of the bundled configuration.
        activity = start();
        header = activity.findViewById(R.id.plate_header);
        assertFalse(activity.findViewById(R.id.plate_popup).isShown());
        assertEquals("Mail on all your devices", text(header, R.id.plate_title));
        assertEquals("Your letters are on the web too, at the same address", text(header, R.id.plate_text));
        assertEquals("Good to know", text(header, R.id.plate_agree));
        assertEquals("Later", text(header, R.id.plate_cancel));
        assertEquals("Close", text(header, R.id.plate_close));
        assertTrue(((ImageView) header.findViewById(R.id.plate_image)).getDrawable() instanceof LetterDrawable);
        header.findViewById(R.id.plate_cancel).performClick();
        assertFalse(header.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Third start: both header plates are answered, so the rate popup shows, and its agree
        // opens the store page through an ACTION_VIEW intent.
        activity = start();
        View popup = activity.findViewById(R.id.plate_popup);
        assertFalse(activity.findViewById(R.id.plate_header).isShown());
        assertEquals("Do you like Mail? Rate it in the store", text(popup, R.id.plate_text));
        assertEquals("Rate", text(popup, R.id.plate_agree));
        popup.findViewById(R.id.plate_agree).performClick();
        assertFalse(popup.isShown());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.my.mail", store.getDataString());

        // Fourth start: the share popup has no cancel button, and its agree wraps an ACTION_SEND
        // text intent in a chooser.
        activity = start();
        popup = activity.findViewById(R.id.plate_popup);
        assertEquals("Tell your friends about Mail", text(popup, R.id.plate_text));
        assertNull(text(popup, R.id.plate_cancel));
        assertEquals("Close", text(popup, R.id.plate_close));
        popup.findViewById(R.id.plate_agree).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I read my mail with Mail for Android", send.getStringExtra(Intent.EXTRA_TEXT));

        // With every plate answered, both places stay hidden.
        activity = start();
        assertFalse(activity.findViewById(R.id.plate_header).isShown());
        assertFalse(activity.findViewById(R.id.plate_popup).isShown());
    }

    /**
     * Builds the configuration the way the app parses it, from the bundled raw resource with only
     * config.custom_plate replaced, and registers a repository that returns it for activities
     * started afterwards. The \A delimiter matches only at the start of input, so next returns the
     * whole file. customPlate may use single quotes and unquoted keys, which the lenient org.json
     * parser accepts.
     */
    private static void configure(String customPlate) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject root = new JSONObject(new Scanner(app.getResources().openRawResource(R.raw.configuration))
                .useDelimiter("\\A").next());
        root.getJSONObject("config").put("custom_plate", new JSONObject(customPlate));
        Configuration configuration = new Configuration(new MailAppConfigurationParser(new AnalyticsSender())
                .parse(root).getConfig());
        Locator.from(app).register(ConfigurationRepository.class, new ConfigurationRepository(app) {
            @Override
            public Configuration getConfiguration() {
                return configuration;
            }
        });
    }

    @Test
    public void configuredPlateShowsItsStyleWhereItSays() throws Exception {
        // Welcome is marked answered first so the custom plate is next in turn.
        PlateShowRuleProvider.setAnswered(RuntimeEnvironment.getApplication(), Plate.Type.WELCOME);
        // A custom plate placed at message_view makes the activity fail to start with
        // IllegalArgumentException.
        configure("{location: 'message_view', content: {text: 'Hi'}}");
        assertThrows(IllegalArgumentException.class, PlatesTest::start);

        // This plate has only text and a visible close button: agree, cancel and image stay
        // hidden, and close answers the plate without starting anything.
        configure("{location: 'message_list_header', content: {text: 'Hi'}, close_button_visible: true}");
        Activity activity = start();
        View header = activity.findViewById(R.id.plate_header);
        assertEquals("Hi", text(header, R.id.plate_text));
        assertNull(text(header, R.id.plate_agree));
        assertNull(text(header, R.id.plate_cancel));
        assertEquals("Close", text(header, R.id.plate_close));
        assertFalse(header.findViewById(R.id.plate_image).isShown());
        header.findViewById(R.id.plate_close).performClick();
        assertFalse(header.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing default preferences makes the closed custom plate show again, so welcome has to
        // be answered once more.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        PlateShowRuleProvider.setAnswered(RuntimeEnvironment.getApplication(), Plate.Type.WELCOME);

        // The image is a drawable resource URI. An empty disagree title falls back to the default
        // Not now, and without close_button_visible the close button stays hidden.
        configure("{location: 'message_list_popup', image_url: 'android.resource://com.my.mail/"
                + R.drawable.plate_sharing + "', title: {text: 'Sale', text_color: '#FF0000', size: 20, "
                + "alignment: 'center'}, content: {text: 'Half price', formatted_text: '<b>Half</b> price', "
                + "alignment: 'right'}, agree_button: {title: 'Buy', text_color: '#FFFFFF', fill_color: "
                + "'#00AA00'}, disagree_button: {title: ''}}");
        activity = start();
        View popup = activity.findViewById(R.id.plate_popup);
        assertFalse(activity.findViewById(R.id.plate_header).isShown());
        TextView title = popup.findViewById(R.id.plate_title);
        assertEquals("Sale", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        // size is in sp, so 20 sp is converted to pixels with the display metrics before
        // comparing, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                activity.getResources().getDisplayMetrics()), title.getTextSize(), 0.01);
        // Masking drops the vertical bits, leaving only the horizontal alignment that the
        // configuration sets.
        assertEquals(Gravity.CENTER_HORIZONTAL, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        TextView content = popup.findViewById(R.id.plate_text);
        // formatted_text wins over text: <b>Half</b> puts exactly one StyleSpan over characters 0
        // to 4.
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, 4, StyleSpan.class).length);
        assertEquals(Gravity.RIGHT, content.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        TextView agree = popup.findViewById(R.id.plate_agree);
        assertEquals("Buy", agree.getText().toString());
        assertEquals(Color.WHITE, agree.getCurrentTextColor());
        // #00AA00 has no alpha, so Color parsing makes it opaque: 0xFF00AA00.
        assertEquals(0xFF00AA00, ((ColorDrawable) agree.getBackground()).getColor());
        assertEquals("Not now", text(popup, R.id.plate_cancel));
        assertNull(text(popup, R.id.plate_close));
        assertNotNull(((ImageView) popup.findViewById(R.id.plate_image)).getDrawable());

        // An agree button without an action only answers the plate, and the next start goes on to
        // the rate popup.
        agree.performClick();
        assertFalse(popup.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Do you like Mail? Rate it in the store",
                text(start().findViewById(R.id.plate_popup), R.id.plate_text));
    }

    @Test
    public void googlePlateNamesTheOnlyAccountToAdd() {
        // Welcome and custom are answered, so the Google plate comes next once there are Google
        // accounts.
        PlateShowRuleProvider.setAnswered(RuntimeEnvironment.getApplication(), Plate.Type.WELCOME);
        PlateShowRuleProvider.setAnswered(RuntimeEnvironment.getApplication(), Plate.Type.CUSTOM);
        // With two Google accounts to add, the text names none of them.
        addAccount("ann@gmail.com", "com.google");
        addAccount("bob@gmail.com", "com.google");
        View header = start().findViewById(R.id.plate_header);
        assertEquals("Add your Google mailboxes", text(header, R.id.plate_text));

        // Adding bob with the app's account type leaves ann as the only Google account to add, so
        // the text names her.
        addAccount("bob@gmail.com", "com.my.mail");
        Activity activity = start();
        header = activity.findViewById(R.id.plate_header);
        assertEquals("Add your Google mailbox ann@gmail.com", text(header, R.id.plate_text));
        assertEquals("Add", text(header, R.id.plate_agree));
        assertTrue(((ImageView) header.findViewById(R.id.plate_image)).getDrawable() instanceof LetterDrawable);
        // Agree opens LoginActivity with the Google background theme and answers the plate, so the
        // next start shows the rate popup.
        header.findViewById(R.id.plate_agree).performClick();
        assertFalse(header.isShown());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginBackgroundTheme.GOOGLE, login.getSerializableExtra(LoginActivity.EXTRA_BACKGROUND_THEME));
        assertEquals("Do you like Mail? Rate it in the store",
                text(start().findViewById(R.id.plate_popup), R.id.plate_text));
    }
}
