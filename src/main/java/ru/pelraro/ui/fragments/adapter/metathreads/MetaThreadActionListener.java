/*
 * Callbacks a holder raises for its metathread: a click, and the row entering or leaving the
 * window.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import ru.pelraro.data.entities.MetaThread;

/**
 * Hears what happens to the metathread rows.
 */
public interface MetaThreadActionListener {

    void onMetaThreadClicked(MetaThread metaThread);

    void onMetaThreadAttached(MetaThread metaThread);

    void onMetaThreadDetached(MetaThread metaThread);
}
