/*
 * The selection state rows consult: whether selection mode is on, and where a row reports its
 * metathread's selection change with a reason.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;

/**
 * Keeps the mail list's selection.
 */
public interface StateManager {

    boolean isSelectionMode();

    void onSelectionChanged(MetaThread metaThread, boolean selected,
                            OnMailItemSelectedListener.SelectionChangedReason reason);
}
