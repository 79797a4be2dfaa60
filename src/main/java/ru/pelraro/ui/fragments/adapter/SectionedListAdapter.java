/*
 * Joins the sections' adapters into one flat list. A flat position is walked through the sections,
 * subtracting each section's count, to find the owning section and the position inside it. View
 * types are offset the same way, so each section gets its own range of type numbers. One observer
 * is shared by every section and forwards their changes to this adapter's observers. Sections must
 * be added before a ListView takes the adapter, since it reads getViewTypeCount when the adapter
 * is set.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of sections, each an adapter of its own, in the order they were added; a data
 * change in a section is told to this adapter's observers.
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    public static class Section {

        private final ListAdapter adapter;

        public Section(ListAdapter adapter) {
            this.adapter = adapter;
        }
    }

    private final List<Section> sections = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public SectionedListAdapter(Context context) {
    }

    public void addSection(Section section) {
        sections.add(section);
        // Once registered, any later change inside the section refreshes the whole flat list.
        section.adapter.registerDataSetObserver(observer);
    }

    /**
     * The header view of a section with a caption.
     */
    protected abstract View getSectionView(String caption, int sectionNumber, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.adapter.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With sections of 3 and 2 rows, position 4 goes to the second section at position 4 - 3 =
        // 1.
        return sectionAt(position).adapter.getItem(positionInSection(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the flat position, so every later row's id shifts when an earlier section
        // grows or shrinks.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.adapter.getViewTypeCount();
        }
        return count;
    }

    /**
     * The section's own view type, after those of the sections before it.
     */
    @Override
    public int getItemViewType(int position) {
        Section at = sectionAt(position);
        int offset = 0;
        // The loop sums the type counts of the sections before the owner and stops at the owner,
        // which sectionAt has just found. With sections of 2 and 3 types, type 1 in the second
        // section becomes 2 + 1 = 3.
        for (int i = 0; sections.get(i) != at; i++) {
            offset += sections.get(i).adapter.getViewTypeCount();
        }
        return offset + at.adapter.getItemViewType(positionInSection(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return sectionAt(position).adapter.getView(positionInSection(position), convertView, parent);
    }

    /**
     * Returns the first section whose count exceeds what is left of the position. Past the total
     * it throws, and the message shows the remainder: position 5 over sections of 3 and 2 reports
     * 0.
     */
    private Section sectionAt(int position) {
        for (Section section : sections) {
            if (position < section.adapter.getCount()) {
                return section;
            }
            position -= section.adapter.getCount();
        }
        throw new IndexOutOfBoundsException("position " + position + " past the sections");
    }

    /**
     * Same walk as sectionAt, returning the remainder instead of the section. Past the end it does
     * not throw, but every caller runs sectionAt first, and that call does throw.
     */
    private int positionInSection(int position) {
        for (Section section : sections) {
            if (position < section.adapter.getCount()) {
                return position;
            }
            position -= section.adapter.getCount();
        }
        return position;
    }
}
