/*
 * The compose screen is built in code around one comma-separated address field whose suggestions
 * come from a permission-aware adapter. The chosen set records addresses picked from the dropdown,
 * and each adapter that gets built has them excluded. afterTextChanged drops any chosen address
 * that no longer appears in the text. When a permission answer arrives, the adapter is rebuilt
 * from the same set and the current text is filtered again.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.app.ActivityCompat;

import com.my.mail.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ru.pelraro.logic.addressbook.ContactSuggestion;
import ru.pelraro.logic.addressbook.ExcludableEmailAdapter;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.PermissionRequestListener;
import ru.pelraro.ui.fragments.ShowCounter;
import ru.pelraro.ui.fragments.adapter.PermissionedAddressbookAutoCompleteAdapter;

/**
 * The compose screen: its To field suggests addresses from the app's contacts (and the device's,
 * with READ_CONTACTS), leaving out those already chosen. The sending address, and so the domain the
 * permission row names, is the "account" setting.
 */
public class ComposeActivity extends Activity implements PermissionRequestListener, AdapterView.OnItemClickListener,
        TextWatcher {

    static final int REQUEST_CONTACTS = 1;
    static final int PERMISSION_ROW_SHOWS = 3;

    private final Set<String> chosen = new HashSet<>();
    private AddressField to;
    private ExcludableEmailAdapter adapter;
    private ShowCounter counter;
    private String domain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = PreferenceManager.getDefaultSharedPreferences(this).getString("account", "me@example.com");
        domain = from.substring(from.indexOf('@') + 1);
        // Shows of the permission row are counted under this preference key and stop after
        // PERMISSION_ROW_SHOWS, which is three.
        counter = new ShowCounter(this, "compose_contacts_permission_shows", PERMISSION_ROW_SHOWS);
        to = new AddressField(this);
        to.setId(R.id.compose_to);
        to.setHint(R.string.compose_to);
        to.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        to.setOnItemClickListener(this);
        to.addTextChangedListener(this);
        setContentView(to, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setAdapter();
    }

    /**
     * A new adapter starts with no exclusions, so every chosen address is replayed into it. This
     * runs on create and after each permission answer.
     */
    private void setAdapter() {
        adapter = PermissionedAddressbookAutoCompleteAdapter.createWithDefaultValidator(this, counter, domain);
        for (String email : chosen) {
            adapter.addExcludedEmail(email);
        }
        to.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        // Only contact suggestions are recorded; any other item adds nothing to the chosen set.
        if (item instanceof ContactSuggestion) {
            String email = ((ContactSuggestion) item).email;
            chosen.add(email);
            adapter.addExcludedEmail(email);
        }
    }

    /**
     * A chosen address taken out of the field is suggested again.
     */
    @Override
    public void afterTextChanged(Editable text) {
        List<String> inField = Arrays.asList(text.toString().trim().split("\\s*,\\s*"));
        for (Iterator<String> it = chosen.iterator(); it.hasNext(); ) {
            String email = it.next();
            if (!inField.contains(email)) {
                adapter.removeExcludedEmail(email);
                it.remove();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void requestPermission(Permission permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission.androidName}, REQUEST_CONTACTS);
    }

    /**
     * After the answer the adapter is made again (without the permission row once granted) and
     * the typed text filtered anew.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and results are not checked, so any answer, granted or denied, rebuilds
        // the adapter. Chosen addresses stay excluded because setAdapter replays them.
        setAdapter();
        to.refilter();
    }

    /**
     * The To field: a chosen suggestion goes in as its address.
     */
    static class AddressField extends MultiAutoCompleteTextView {

        AddressField(Context context) {
            super(context);
        }

        @Override
        protected CharSequence convertSelectionToString(Object item) {
            // Any other item keeps the view's default text conversion.
            return item instanceof ContactSuggestion ? ((ContactSuggestion) item).email : super.convertSelectionToString(item);
        }

        void refilter() {
            // Reruns filtering on the current text with no key code, so suggestions update without
            // the user typing.
            performFiltering(getText(), 0);
        }
    }
}
