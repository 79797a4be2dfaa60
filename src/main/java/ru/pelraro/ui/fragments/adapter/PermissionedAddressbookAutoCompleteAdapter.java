/*
 * Wraps address book autocomplete so a contacts-permission section appears ahead of the matching
 * addresses. create returns this sectioned adapter only when the counter says to show and the
 * permission is still needed; otherwise it returns a plain AddressbookAutoCompleteAdapter.
 * Filtering is delegated to the address book filter, and its results are wrapped so the count
 * includes the permission section. Publishing updates the permission section's query and then
 * unwraps the results. Exclusion calls go to the address book adapter.
 */
package ru.pelraro.ui.fragments.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.addressbook.AddressbookAutoCompleteAdapter;
import ru.pelraro.logic.addressbook.ContactsPermissionsAdapter;
import ru.pelraro.logic.addressbook.ExcludableEmailAdapter;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.ShowCounter;

public class PermissionedAddressbookAutoCompleteAdapter extends SectionedListAdapter implements ExcludableEmailAdapter {

    private final AddressbookAutoCompleteAdapter addressbookAdapter;
    private final ContactsPermissionsAdapter permissionsAdapter;
    private final ShowCounter counter;

    private PermissionedAddressbookAutoCompleteAdapter(Activity activity, ShowCounter showCounter,
                                                       String domain) {
        super (activity);

        addressbookAdapter = new AddressbookAutoCompleteAdapter(activity);
        permissionsAdapter = new ContactsPermissionsAdapter(domain);

        this.counter = showCounter;
        // The permission section is added first, so it sits above the address matches.
        addSection(new Section(permissionsAdapter));
        addSection(new Section(addressbookAdapter));
    }

    @Override
    protected View getSectionView(String caption, int sectionNumber, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Records a show the first time position 0 is rendered; this adapter exists only when the
        // permission row was wanted at creation.
        if (position == 0 && !counter.isShowRegistered()) {
            counter.registerShow();
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public void addExcludedEmail(String email) {
        addressbookAdapter.addExcludedEmail(email);
    }

    @Override
    public void removeExcludedEmail(String email) {
        addressbookAdapter.removeExcludedEmail(email);
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new wrapper around the address book adapter's filter.
        return new FilterWrapper(addressbookAdapter.getArrayFilter());
    }

    static ExcludableEmailAdapter create(Activity activity, ShowCounter counter, String domain, PermissionValidator permissionValidator) {
        // The counter and validator are checked once here, so a granted permission takes effect
        // only when a new adapter is created.
        return counter.shouldShow() && permissionValidator.needsPermission(activity) ?
                new PermissionedAddressbookAutoCompleteAdapter(activity, counter, domain) : new AddressbookAutoCompleteAdapter(activity);
    }

    public static ExcludableEmailAdapter createWithDefaultValidator(@NotNull Activity activity, ShowCounter counter, String domain) {
        return create(activity, counter, domain, new PermissionValidator(activity.getApplicationContext(), Permission.READ_CONTACTS));
    }

    private class FilterWrapper extends Filter {

        private final AddressbookAutoCompleteAdapter.ArrayFilter arrayFilter;

        private FilterWrapper(AddressbookAutoCompleteAdapter.ArrayFilter arrayFilter) {
            this.arrayFilter = arrayFilter;

        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // The permission section's count is added to the match count; 4 matches and 1
            // permission item give a count of 5.
            return new FilterResultsWrapper(arrayFilter.performFiltering(charSequence), permissionsAdapter.getCount());

        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A null query becomes an empty string, and the permission section is updated before
            // the address results are published.
            permissionsAdapter.setQuery(charSequence == null ? "" : charSequence.toString());
            FilterResultsWrapper filterResultsWrapper = (FilterResultsWrapper) filterResults;
            arrayFilter.publishResults(charSequence, filterResultsWrapper.getValues());
        }

        private class FilterResultsWrapper extends FilterResults {

            private FilterResultsWrapper(FilterResults filterResults, int permissionCount) {
                // The inner results are kept whole in values, so publishResults can hand them back
                // to the address book filter unchanged.
                count = filterResults.count + permissionCount;
                values = filterResults;
            }

            public FilterResults getValues() {
                return (FilterResults) values;
            }
        }
    }
}
