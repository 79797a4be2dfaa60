/*
 * Adapter contract for filtered email lists that can hide given addresses and report data changes.
 */
package ru.pelraro.logic.addressbook;

import android.widget.Filterable;
import android.widget.ListAdapter;

public interface ExcludableEmailAdapter extends Filterable, ListAdapter {

    void addExcludedEmail(String email);

    void removeExcludedEmail(String email);

    void notifyDataSetChanged();

}
