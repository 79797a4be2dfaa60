/*
 * Keeps its own copy of the metathreads and shows each one in a holder chosen from the avatar and
 * snippet settings when the holder is created. Binding gives the holder its metathread and marks
 * it selected when its folder id is in the shared selectedFolders set. Attach and detach are
 * passed on to the holder. Each holder gets the StateManager and action listener, so selection and
 * clicks are handled outside the adapter.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.BaseViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.FullMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoAvatarMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoAvatarNoSnippetMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoSnippetMetaThreadViewHolder;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * The mail list's metathread rows, each shown by the holder that the display mode asks for.
 */
public class MetaThreadsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;

    private final StateManager stateManager;

    private final MetaThreadActionListener actionListener;

    /**
     * Owned by the caller and read only at bind time, so a change to it shows once the rows are
     * bound again.
     */
    private final Set<Long> selectedFolders;

    private final List<MetaThread> metaThreads = new ArrayList<>();

    public MetaThreadsAdapter(@NonNull Context context, @NonNull StateManager stateManager,
                              @NonNull MetaThreadActionListener actionListener,
                              @NonNull Set<Long> selectedFolders) {
        this.context = context;
        this.stateManager = stateManager;
        this.actionListener = actionListener;
        this.selectedFolders = selectedFolders;
    }

    public void setMetaThreads(@NonNull List<MetaThread> metaThreads) {
        // The list is copied rather than kept, so later edits to the caller's list do not reach
        // the adapter until the next call, which rebinds every row.
        this.metaThreads.clear();
        this.metaThreads.addAll(metaThreads);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The settings are read per created holder, not per bind, and viewType is ignored, so all
        // rows share one pool. Holders made before a settings change keep their old kind while
        // recycled.
        boolean avatars = BaseSettingsActivity.isAvatarsMode(context);
        boolean snippets = BaseSettingsActivity.isSnippetsMode(context);
        // Only the avatars setting picks the layout; the snippets setting picks just the holder
        // class.
        ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(
                avatars ? R.layout.mail_list_item_snippets_avatars : R.layout.mail_list_item, parent, false);
        if (avatars) {
            return snippets
                    ? new FullMetaThreadViewHolder(row, context, stateManager, actionListener)
                    : new NoSnippetMetaThreadViewHolder(row, context, stateManager, actionListener);
        }
        return snippets
                ? new NoAvatarMetaThreadViewHolder(row, context, stateManager, actionListener)
                : new NoAvatarNoSnippetMetaThreadViewHolder(row, context, stateManager, actionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MetaThread metaThread = metaThreads.get(position);
        holder.bind(metaThread);
        // Selection is looked up by folder id, so two metathreads with the same folder id are
        // shown selected together.
        holder.setItemSelected(selectedFolders.contains(metaThread.getFolderId()));
    }

    @Override
    public int getItemCount() {
        return metaThreads.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        holder.onItemAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onItemDetached();
    }
}
