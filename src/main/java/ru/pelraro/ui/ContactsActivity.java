/*
 * The contacts screen is built in code. It reads every contact row from Contact.CONTENT_URI, sorts
 * the rows by display name, and hands them to a PermissionedAddressBookAdapter wrapping an
 * AddressBookAdapter. That same adapter feeds the LetterDecoration. The activity acts as the
 * adapter's permission listener, so tapping the permission row asks Android, and the answer makes
 * the adapter reload its permission state.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.PermissionRequestListener;
import ru.pelraro.ui.fragments.ShowCounter;
import ru.pelraro.ui.fragments.adapter.AddressBookAdapter;
import ru.pelraro.ui.fragments.adapter.PermissionedAddressBookAdapter;
import ru.pelraro.ui.fragments.mailbox.LetterDecoration;

/**
 * The contacts screen: the app's contacts by name with their section letters, after a row asking
 * for READ_CONTACTS while it is needed.
 */
public class ContactsActivity extends Activity implements PermissionRequestListener {

    static final int REQUEST_CONTACTS = 1;
    static final int PERMISSION_ROW_SHOWS = 3;

    private PermissionedAddressBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PermissionedAddressBookAdapter(this, new AddressBookAdapter(this), this,
                new ShowCounter(this, "contacts_permission_shows", PERMISSION_ROW_SHOWS));
        adapter.setContacts(loadContacts());
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.contacts_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new LetterDecoration(adapter));
        list.setAdapter(adapter);
        setContentView(list);
    }

    private List<Contact> loadContacts() {
        List<Contact> contacts = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(Contact.CONTENT_URI,
                new String[]{"email", "name", "lastname", "display_name", "priority"}, null, null, null)) {
            // Columns are read by their index in the projection above: 0 email, 1 name, 2
            // lastname, 3 display_name, 4 priority. Reordering the projection changes what each
            // index reads.
            while (cursor.moveToNext()) {
                String email = cursor.getString(0);
                contacts.add(new Contact(email, Contact.getDisplayName(email, cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)), cursor.getInt(4)));
            }
        }
        // Sorting ignores case, so "anna" comes before "Boris". It runs on the whole list before
        // the adapter sees it.
        Collections.sort(contacts, (a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
        return contacts;
    }

    @Override
    public void requestPermission(Permission permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission.androidName}, REQUEST_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and results are not checked; the adapter re-reads the permission state
        // itself.
        adapter.reloadPermission();
    }
}
