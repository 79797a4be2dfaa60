/*
 * This adapter stacks child adapters and delegates each call to the child that the converter maps
 * a global position to. View types pack the child index together with the child's own type, so
 * onCreateViewHolder can route back to the right child. Binding passes the child-relative
 * position. The converter is observed, so any change it reports clears its cached mapping before
 * the whole list is redrawn.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One list made of several adapters; its converter tells which adapter and position a row is, and
 * a data change in any of them refreshes the whole list.
 *
 * @param <T> the kind of the composite's own items (Void when it has none)
 */
public abstract class AbstractCompositeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ListPositionsConverter converter;
    private final RecyclerView.Adapter[] adapters;

    public AbstractCompositeAdapter(final ListPositionsConverter converter, RecyclerView.Adapter... adapters) {
        this.converter = converter;
        this.adapters = adapters;
        // reset must run before notifyDataSetChanged; otherwise the rebind would read positions
        // mapped for the old data.
        converter.registerObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                converter.reset();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The number of rows the composite puts ahead of the main list.
     */
    public abstract int getCompositeCount();

    @Override
    public int getItemCount() {
        // The total is the sum of every child's count.
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * The adapter's index in the upper half, its own view type in the lower 16 bits.
     */
    @Override
    public int getItemViewType(int position) {
        AdapterConvertPositionInfo info = converter.getPositionInfo(position);
        // For example, adapter 2 with its own type 5 gives 2 << 16 | 5 = 131077. A child's type
        // must fit in 16 bits, or it spills into the index.
        return info.getAdapterIndex() << 16 | adapters[info.getAdapterIndex()].getItemViewType(info.getPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This reverses the packing: 131077 >> 16 gives adapter 2, and 131077 & 0xffff gives type
        // 5.
        return adapters[viewType >> 16].onCreateViewHolder(parent, viewType & 0xffff);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterConvertPositionInfo info = converter.getPositionInfo(position);
        RecyclerView.Adapter adapter = adapters[info.getAdapterIndex()];
        // Holders that track their place get the child-relative position and the child's last
        // index before the child binds them, for example 9 for a child of 10 rows.
        if (holder instanceof RelativePositionViewHolder) {
            ((RelativePositionViewHolder) holder).setPosition(info.getPosition());
            ((RelativePositionViewHolder) holder).setLastPosition(adapter.getItemCount() - 1);
        }
        adapter.onBindViewHolder(holder, info.getPosition());
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the converter, not from the child adapter's getItemId.
        return converter.getPositionInfo(position).getId();
    }
}
