/*
 * Holds the result of mapping a merged list position: the position inside one child adapter, that
 * adapter's index, and the row id. All three are fixed at construction.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Where a composite position lies: the position in the adapter, which adapter, and the row's id
 * in the composite list.
 *
 * @param <T> the kind of item at the position
 */
public class AdapterConvertPositionInfo<T> {

    private final int position;
    private final int adapterIndex;
    /**
     * The row id is a long, the type RecyclerView uses for stable ids.
     */
    private final long id;

    public AdapterConvertPositionInfo(int position, int adapterIndex, long id) {
        this.position = position;
        this.adapterIndex = adapterIndex;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public long getId() {
        return id;
    }
}
