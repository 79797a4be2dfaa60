/*
 * A one-row list adapter. The row's text is built from the current query and the domain. Its click
 * handler finds the hosting PermissionRequestListener by unwrapping contexts. setQuery swaps the
 * text and tells the list to rebind the row.
 */
package ru.pelraro.logic.addressbook;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.PermissionRequestListener;

/**
 * The single row offering to search the device's contacts too; a tap on it asks the screen it is
 * shown on (a PermissionRequestListener) for READ_CONTACTS.
 */
public class ContactsPermissionsAdapter extends BaseAdapter implements View.OnClickListener {

	private final String domain;
	private String query = "";

	public ContactsPermissionsAdapter(String domain) {
		this.domain = domain;
	}

	/**
	 * The typed text the row names.
	 */
	public void setQuery(String query) {
		this.query = query;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Always one row, even when the query is empty.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return query;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
				.inflate(R.layout.contacts_permission_bigger_list_item, parent, false));
		// The query and the domain are the format arguments, in that order.
		view.setText(parent.getContext().getString(R.string.contacts_permission_search, query, domain));
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		// A view's context may wrap the activity, e.g. a theme wrapper, so base contexts are
		// unwrapped until a listener or a non-wrapper turns up; if none is a listener the tap does
		// nothing.
		while (!(context instanceof PermissionRequestListener) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		if (context instanceof PermissionRequestListener) {
			((PermissionRequestListener) context).requestPermission(Permission.READ_CONTACTS);
		}
	}
}
