/*
 * Drives the compose screen's To field through Robolectric and reads the suggestion adapter back
 * as a list of emails. ROW stands for any item that is not a contact, which is the
 * contacts-permission row. store writes the app's own contacts, and DeviceContacts serves device
 * address-book rows once it is registered under the contacts authority. type clears the field and
 * appends text so filtering runs; grantAndAnswer grants READ_CONTACTS and delivers the permission
 * result by hand.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.logic.addressbook.ContactSuggestion;

@RunWith(RobolectricTestRunner.class)
public class ComposeActivityTest {

    private static final String ROW = "permission row";
    private final Application app = RuntimeEnvironment.getApplication();
    private ComposeActivity activity;
    private MultiAutoCompleteTextView to;

    /** Stands in for the device's contacts provider: email rows in an in-memory table. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance
         * starts empty.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            db.execSQL("CREATE TABLE data (data1 TEXT, display_name TEXT)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            // Ignores the URI: every query reads the one data table with the caller's projection,
            // selection and order.
            return db.query("data", projection, where, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            db.insert("data", null, values);
            return uri;
        }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        @Override public int delete(Uri uri, String where, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * Package-private so that ContactsActivityTest can fill the same contact store; the columns
     * are email, display_name and priority.
     */
    static void store(String email, String displayName, int priority) {
        ContentValues values = new ContentValues();
        values.put("email", email);
        values.put("display_name", displayName);
        values.put("priority", priority);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Contact.CONTENT_URI, values);
    }

    private void open() {
        activity = Robolectric.buildActivity(ComposeActivity.class).setup().get();
        to = activity.findViewById(R.id.compose_to);
        to.requestFocus();
    }

    private List<String> suggestions() {
        List<String> shown = new ArrayList<>();
        ListAdapter adapter = to.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Anything that is not a ContactSuggestion is recorded as ROW, so the permission row's
            // place in the list is checked without reading its text.
            shown.add(item instanceof ContactSuggestion ? ((ContactSuggestion) item).email : ROW);
        }
        return shown;
    }

    private List<String> type(String text) {
        // Clearing first removes earlier text, including addresses already chosen, which would
        // otherwise be left out of the results.
        to.setText("");
        to.append(text); // Robolectric filters at once
        return suggestions();
    }

    private void grantAndAnswer() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric does not answer the permission request, so the result is delivered here with
        // the activity's own request code.
        activity.onRequestPermissionsResult(ComposeActivity.REQUEST_CONTACTS,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void typedPrefixSuggestsStoredContactsInGroupOrder() {
        store("anna@x.ru", "Zoe", 1);
        store("bob@x.ru", "Anton", 5);
        store("ivan@x.ru", "Zoe", 9);
        store("zed@x.ru", "Ivanov", 0);
        store("olga@x.ru", "Olga", 0);
        open();

        // The expected order puts matches that start with "an" first (bob by the name Anton,
        // priority 5; anna, priority 1), then those that only contain it (ivan, priority 9; zed by
        // the name Ivanov, priority 0). Each group is in falling priority, and olga is left out.
        assertEquals(Arrays.asList(ROW, "bob@x.ru", "anna@x.ru", "ivan@x.ru", "zed@x.ru"), type("an"));
        View row = to.getAdapter().getView(1, null, new FrameLayout(activity));
        assertEquals("Anton", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("bob@x.ru", ((TextView) row.findViewById(R.id.contact_email)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.contact_avatar)).getDrawable() != null);
    }

    @Test
    public void keyboardLayoutAndCyrillicFindIvanAndDeviceContactsJoinOnceGranted() {
        store("ivan@example.org", "Иван Сидоров", 0);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ContentValues device = new ContentValues();
        device.put("data1", "ivan.petrov@example.net");
        device.put("display_name", "Иван Петров");
        app.getContentResolver().insert(ContactsContract.CommonDataKinds.Email.CONTENT_URI, device);
        open();

        // The layout-swapped spelling and the Cyrillic name both find the app's contact; the
        // device contact stays hidden until permission is granted.
        assertEquals(Arrays.asList(ROW, "ivan@example.org"), type("шмфт"));
        assertEquals(Arrays.asList(ROW, "ivan@example.org"), type("иван"));
        grantAndAnswer();
        // After the grant, the list refreshes without retyping: the row is gone, and the device
        // contact joins for the text still in the field.
        assertEquals(Arrays.asList("ivan@example.org", "ivan.petrov@example.net"), suggestions());
        // The swapped spelling still finds only the app's contact, so device contacts are not
        // matched through the layout swap.
        assertEquals(Arrays.asList("ivan@example.org"), type("шмфт"));
    }

    @Test
    public void chosenAddressIsLeftOutUntilRemovedFromTheField() {
        store("anna@x.ru", "Anna", 1);
        store("Andrew.K@X.ru", "Andrew", 0);
        store("anton@x.ru", "Anton", 0);
        open();
        // All three match "an", Andrew by his name; anna leads with priority 1.
        assertEquals(Arrays.asList(ROW, "anna@x.ru", "anton@x.ru", "Andrew.K@X.ru"), type("an"));

        to.showDropDown(); // Robolectric reports the window GONE, so the field doesn't open it itself
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is anna, because the permission row holds position 0.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals("anna@x.ru, ", to.getText().toString());
        to.append("an");
        assertEquals(Arrays.asList(ROW, "anton@x.ru", "Andrew.K@X.ru"), suggestions());
        to.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
        assertEquals("anna@x.ru, Andrew.K@X.ru, ", to.getText().toString());
        to.append("an");
        assertEquals(Arrays.asList(ROW, "anton@x.ru"), suggestions());
        // With the field cleared, both chosen addresses come back.
        assertEquals(Arrays.asList(ROW, "anna@x.ru", "anton@x.ru", "Andrew.K@X.ru"), type("an"));
    }

    @Test
    public void blankPrefixesFindNothingAndWildcardsAreLiteral() {
        store("a_b@x.ru", null, 0);
        store("a%c@x.ru", null, 0);
        store("axd@x.ru", null, 0);
        // Granted before the screen opens, so no permission row appears in these lists.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        open();

        // "_" and "%" match only themselves, not as SQL LIKE wildcards; otherwise "a_" would match
        // all three addresses.
        assertEquals(Arrays.asList("a_b@x.ru"), type("a_"));
        assertEquals(Arrays.asList("a%c@x.ru"), type("a%"));
        assertEquals(Arrays.asList("axd@x.ru"), type("\u200bax"));
        assertEquals(Arrays.asList(), type("\u200b "));
    }

    @Test
    public void permissionRowComesFirstCountsOneShowPerScreenAndAsksForPermission() {
        store("anna@x.ru", "Anna", 0);
        for (int screen = 0; screen < ComposeActivity.PERMISSION_ROW_SHOWS; screen++) {
            open();
            assertEquals(Arrays.asList(ROW, "anna@x.ru"), type("an"));
            View row = to.getAdapter().getView(0, null, new FrameLayout(activity));
            // Binds the row a second time with its own view; the count still rises only once per
            // screen, as the final check shows.
            to.getAdapter().getView(0, row, new FrameLayout(activity));
            assertTrue(((TextView) row).getText().toString().contains("“an”"));
            row.performClick();
            assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS),
                    Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        }
        open();
        // After the allowed shows, a new screen lists the contact without the row.
        assertEquals(Arrays.asList("anna@x.ru"), type("an"));
    }
}
