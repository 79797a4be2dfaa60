/*
 * Opens the contacts screen with contacts written by ComposeActivityTest.store and checks the list
 * that PermissionedAddressBookAdapter builds. That list has a permission row first, then contacts
 * by name with section letters. The row disappears once READ_CONTACTS is granted or its allowed
 * shows are used up.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.ui.fragments.adapter.PermissionedAddressBookAdapter;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    private ContactsActivity activity;
    private RecyclerView list;

    private PermissionedAddressBookAdapter open() {
        activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        list = activity.findViewById(R.id.contacts_list);
        // Idling the main looper runs posted work, so the list has its children before the tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        return (PermissionedAddressBookAdapter) list.getAdapter();
    }

    private String text(int child, int id) {
        // An id of 0 means the child itself is the TextView, as the permission row is; any other
        // id means the view with that id inside the child.
        return ((TextView) (id == 0 ? list.getChildAt(child) : list.getChildAt(child).findViewById(id))).getText().toString();
    }

    @Test
    public void showsPermissionRowThenContactsWithLettersUntilGranted() {
        ComposeActivityTest.store("boris@x.ru", "Boris", 0);
        ComposeActivityTest.store("anna@x.ru", "Anna", 0);
        ComposeActivityTest.store("alex@x.ru", "Alex", 0);
        PermissionedAddressBookAdapter adapter = open();

        assertFalse(adapter.isPermissionItemOnly());
        // Three contacts plus the permission row, with the contacts sorted by name: Alex, Anna,
        // Boris.
        assertEquals(4, list.getChildCount());
        assertEquals(activity.getString(R.string.contacts_permission), text(0, 0));
        assertEquals("Alex", text(1, R.id.contact_name));
        assertEquals("boris@x.ru", text(3, R.id.contact_email));
        // Section -1 marks the permission row; Alex and Anna share section 0 for A, and Boris has
        // section 1.
        assertEquals(Arrays.asList(-1, 0, 0, 1), Arrays.asList(adapter.getSectionAt(0), adapter.getSectionAt(1),
                adapter.getSectionAt(2), adapter.getSectionAt(3)));
        assertNull(adapter.getDrawableAt(0));
        // Rows in the same section share one drawable object, and a new section gets another.
        assertSame(adapter.getDrawableAt(1), adapter.getDrawableAt(2));
        assertNotSame(adapter.getDrawableAt(2), adapter.getDrawableAt(3));

        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(ContactsActivity.REQUEST_CONTACTS,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idle again so the list rebinds after the grant; the row is gone, and Alex moves to
        // position 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("Alex", text(0, R.id.contact_name));
        assertEquals(0, adapter.getSectionAt(0));
    }

    @Test
    public void permissionRowStopsAfterItsAllowedShows() {
        ComposeActivityTest.store("anna@x.ru", "Anna", 0);
        for (int screen = 0; screen < ContactsActivity.PERMISSION_ROW_SHOWS; screen++) {
            open();
            // A rebind within one screen is not another show, so the count stays at the row plus
            // the contact.
            list.getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());
        }
        // Once the screens have used up the allowed shows, only the contact remains.
        assertEquals(1, open().getItemCount());
    }
}
