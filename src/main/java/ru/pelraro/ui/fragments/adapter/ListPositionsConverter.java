/*
 * The contract for mapping merged list positions to child adapters. getPositionInfo answers
 * lookups, reset drops cached counts, and registered observers hear of child data changes.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps a position of an {@link AbstractCompositeAdapter} to one of its adapters and a position there.
 */
public interface ListPositionsConverter {

    /**
     * Declares IndexOutOfBoundsException for positions it cannot map.
     */
    AdapterConvertPositionInfo getPositionInfo(int positionToConvert) throws IndexOutOfBoundsException;

    /**
     * Forgets what was worked out from the adapters' counts; called when their data change.
     */
    void reset();

    /**
     * Has the observer told of data changes in the adapters the converter maps to.
     */
    void registerObserver(RecyclerView.AdapterDataObserver observer);

    void unregisterObserver(RecyclerView.AdapterDataObserver observer);
}
