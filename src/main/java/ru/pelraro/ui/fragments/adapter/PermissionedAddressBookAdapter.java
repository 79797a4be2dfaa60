/*
 * Shows an address book list with an optional leading row that asks for the contacts permission.
 * The composite base class gets a converter that sends positions below the permission adapter's
 * count, zero or one, to that adapter. All other positions are shifted down by that count and sent
 * to the address book adapter. The permission row's presence is computed at creation and
 * afterwards only through reloadPermission. A ShowCounter records the first time that row is
 * bound, and the letter-decoration methods return nothing for it.
 */
package ru.pelraro.ui.fragments.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.PermissionRequestListener;
import ru.pelraro.ui.fragments.ShowCounter;
import ru.pelraro.ui.fragments.mailbox.LetterDecoration;

public class PermissionedAddressBookAdapter extends AbstractCompositeAdapter<Void> implements LetterDecoration.LetterAdapter {

    private AddressBookAdapter addressBookAdapter;
    private ContactPermissionAdapter permissionAdapter;
    private ShowCounter counter;

    /**
     * Uses a READ_CONTACTS validator built from the activity; the package constructor accepts any
     * validator instead.
     */
    public PermissionedAddressBookAdapter(Activity activity, AddressBookAdapter baseAdapter,
                                          PermissionRequestListener permissionRequestListener, ShowCounter showCounter) {
        this(activity, baseAdapter, permissionRequestListener, showCounter,
                new PermissionValidator(activity, Permission.READ_CONTACTS));
    }

    PermissionedAddressBookAdapter(Activity activity, AddressBookAdapter baseAdapter,
                                   PermissionRequestListener permissionRequestListener,
                                   ShowCounter showCounter, PermissionValidator permissionValidator) {
        this(new ContactPermissionAdapter(activity, permissionRequestListener, showCounter, permissionValidator), baseAdapter);
        // Every public path reaches this constructor, so counter is set before any bind.
        counter = showCounter;
    }

    private PermissionedAddressBookAdapter(ContactPermissionAdapter permissionAdapter,
                                   AddressBookAdapter baseAdapter) {
        // The permission adapter is passed first, which the converter relies on to treat adapter 0
        // as the leading row.
        super(new SingleFirstPositionConverter(permissionAdapter, baseAdapter), permissionAdapter, baseAdapter);
        this.addressBookAdapter = baseAdapter;
        this.permissionAdapter = permissionAdapter;
    }

    public void setContacts(List<Contact> contacts) {
        // Nothing is updated or notified when the new list equals the current one; a null list
        // throws here. Both the inner and the composite adapter are notified.
        if (!contacts.equals(addressBookAdapter.getContacts())) {
            addressBookAdapter.setContacts(contacts);
            addressBookAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    @Override
    public Drawable getDrawableAt(int position) {
        // With the permission row shown, position 0 has no drawable, and position 5 maps to
        // contact index 4.
        if (position < permissionAdapter.getItemCount()) {
            return null;
        }

        return addressBookAdapter.getDrawableAt(position - permissionAdapter.getItemCount());
    }

    @Override
    public int getSectionAt(int position) {
        // The permission row has section -1; other positions are shifted by the row count as in
        // getDrawableAt.
        if (position < permissionAdapter.getItemCount()) {
            return -1;
        }

        return addressBookAdapter.getSectionAt(position - permissionAdapter.getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The show is registered once, on the first bind of position 0 while the permission row
        // exists.
        if (position == 0 && !counter.isShowRegistered() && permissionAdapter.getItemCount() > 0) {
            counter.registerShow();
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * True when the permission row is shown and the address book holds no contacts.
     */
    public boolean isPermissionItemOnly() {
        return permissionAdapter.getItemCount() == 1 && addressBookAdapter.getItemCount() == 0;
    }

    @Override
    public Drawable getDefaultDrawable() {
        return addressBookAdapter.getDefaultDrawable();
    }

    /**
     * Holds at most one clickable row that requests READ_CONTACTS.
     */
    static class ContactPermissionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private final ShowCounter counter;
        private final PermissionRequestListener listener;
        private final Activity activity;
        /**
         * Cached count, 0 or 1; it changes only in refresh, so permission or counter changes are
         * not seen until then.
         */
        private int itemCount;
        @NotNull private final PermissionValidator validator;

        public ContactPermissionAdapter(Activity activity, PermissionRequestListener listener,
                                        ShowCounter counter, @NonNull PermissionValidator validator) {
            this.counter = counter;
            this.listener = listener;
            this.activity = activity;
            this.validator = validator;
            this.itemCount = computeItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contacts_permission_bigger_list_item, parent, false);
            view.setOnClickListener(this);
            return new StaticViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        public int computeItemCount() {
            // The row appears only when the counter allows it and the permission is still missing.
            return counter.shouldShow() && validator.needsPermission(activity) ? 1 : 0;
        }

        @Override
        public void onClick(View v) {
            listener.requestPermission(Permission.READ_CONTACTS);
        }

        public void refresh() {
            itemCount = computeItemCount();
            notifyDataSetChanged();
        }

        private class StaticViewHolder extends RecyclerView.ViewHolder implements RelativePositionViewHolder {

            private int relativePosition;

            public StaticViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setPosition(int relativePosition) {
                this.relativePosition = relativePosition;
            }

            @Override
            public void setLastPosition(int lastRelativePosition) {}
        }
    }

    /**
     * Handles only two adapters. For example, with one permission row, position 0 goes to adapter
     * 0 and position 3 becomes position 2 in adapter 1.
     */
    private static class SingleFirstPositionConverter implements ListPositionsConverter {

        private final RecyclerView.Adapter[] adapters;

        public SingleFirstPositionConverter(RecyclerView.Adapter... adapter) {
            this.adapters = adapter;
        }

        @Override
        public AdapterConvertPositionInfo getPositionInfo(int positionToConvert) throws IndexOutOfBoundsException {
            // The first adapter's count is read on every call, so a refresh of the permission row
            // shifts the mapping at once.
            int firstAdapterItemCount = adapters[0].getItemCount();
            if (positionToConvert < firstAdapterItemCount) {
                return new AdapterConvertPositionInfo<>(0, 0, positionToConvert + 0xffffff);
            } else {
                int positionInAdapter = positionToConvert - firstAdapterItemCount;
                return new AdapterConvertPositionInfo<>(positionInAdapter, 1, positionInAdapter);
            }
        }

        @Override
        public void reset() {

        }

        @Override
        public void registerObserver(RecyclerView.AdapterDataObserver observer) {
            // The observer is registered on both adapters, so a change in either reaches the
            // composite.
            for (RecyclerView.Adapter adapter : adapters) {
                adapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            for (RecyclerView.Adapter adapter : adapters) {
                adapter.unregisterAdapterDataObserver(observer);
            }
        }
    }

    @Override
    public int getCompositeCount() {
        return permissionAdapter.getItemCount();
    }

    /**
     * Recomputes the permission row after the permission or counter state may have changed, and
     * notifies observers.
     */
    public void reloadPermission() {
        permissionAdapter.refresh();
    }
}
