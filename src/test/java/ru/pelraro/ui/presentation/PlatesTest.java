package ru.pelraro.ui.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.ui.MailListActivity;
import ru.pelraro.ui.fragments.adapter.PlateShowRuleProvider;

@RunWith(RobolectricTestRunner.class)
public class PlatesTest {

    private static Activity start() {
        return Robolectric.buildActivity(MailListActivity.class).setup().get();
    }

    private static String text(View plate, int id) {
        TextView view = plate.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    private static void addAccount(String name, String type) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, type));
    }

    @Test
    public void platesShowInTurnUntilAnswered() {
        Activity activity = start();
        View header = activity.findViewById(R.id.plate_header);
        assertFalse(activity.findViewById(R.id.plate_popup).isShown());
        assertEquals("Welcome to Mail: your letters are below", text(header, R.id.plate_text));
        assertNull(text(header, R.id.plate_title));
        assertEquals("Got it", text(header, R.id.plate_agree));
        assertEquals("Not now", text(header, R.id.plate_cancel));
        assertEquals("Close", text(header, R.id.plate_close));
        assertTrue(header.findViewById(R.id.plate_image).isShown());
        header.findViewById(R.id.plate_close).performClick();
        assertFalse(header.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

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

        activity = start();
        assertFalse(activity.findViewById(R.id.plate_header).isShown());
        assertFalse(activity.findViewById(R.id.plate_popup).isShown());
    }

    @Test
    public void googlePlateNamesTheOnlyAccountToAdd() {
        PlateShowRuleProvider.setAnswered(RuntimeEnvironment.getApplication(), Plate.Type.WELCOME);
        addAccount("ann@gmail.com", "com.google");
        addAccount("bob@gmail.com", "com.google");
        View header = start().findViewById(R.id.plate_header);
        assertEquals("Add your Google mailboxes", text(header, R.id.plate_text));

        addAccount("bob@gmail.com", "com.my.mail");
        Activity activity = start();
        header = activity.findViewById(R.id.plate_header);
        assertEquals("Add your Google mailbox ann@gmail.com", text(header, R.id.plate_text));
        assertEquals("Add", text(header, R.id.plate_agree));
        header.findViewById(R.id.plate_cancel).performClick();
        assertFalse(header.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Do you like Mail? Rate it in the store",
                text(start().findViewById(R.id.plate_popup), R.id.plate_text));
    }
}
