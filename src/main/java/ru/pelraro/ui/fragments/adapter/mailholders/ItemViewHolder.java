/*
 * Base holder for mail list rows. It keeps the inflated row as contentView and offers empty hooks
 * that the adapter calls with the row's position and on window attach and detach, for subclasses
 * to override.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one mail list row. The row's layout is inflated by the adapter and passed in, so
 * subclasses can look their views up in itemView while this constructor runs.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The view that takes the row's clicks and shows its selected state.
     */
    @NonNull
    public final View contentView;

    public ItemViewHolder(@NonNull ViewGroup view) {
        super(view);
        // contentView is the same object as itemView, so clicks and the selected state cover the
        // whole row.
        contentView = view;
    }

    @NonNull
    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The rows draw nothing by their place in the list.
     */
    public void setPosition(int relativePosition) {
    }

    /**
     * Empty, like setPosition: a subclass must override it to use the last position.
     */
    public void setLastPosition(int lastRelativePosition) {
    }

    /**
     * Called by the adapter when the row is attached to the list's window.
     */
    public void onItemAttached() {
    }

    /**
     * Called by the adapter when the row is detached from the list's window.
     */
    public void onItemDetached() {
    }
}
