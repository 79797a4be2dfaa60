/*
 * Base for the metathread list-row holders. The constructor resolves the configuration repository,
 * has the subclass find its views and then wires click handling. bind stores the metathread, lets
 * the subclass fill its content, and then either tints the row with the colors configured for the
 * metathread's folder or resets them. Selection is held in the selected flag of the row's content
 * view. Each toggle goes through selectItem, which updates the views, plays the selection sound
 * and reports to the shared StateManager. Attach and detach callbacks are forwarded to the action
 * listener together with the bound metathread.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;
import ru.pelraro.utils.Locator;

public abstract class BaseViewHolder extends ItemViewHolder implements RelativePositionViewHolder {
    private final ConfigurationRepository configRepository;

    private final Context context;

    // Icon resources of the metathread folders, keyed by folder id
    protected final static LongSparseArray<Integer> folderIcons = new LongSparseArray<>(3);

    private final StateManager stateManager;

    private final MetaThreadActionListener actionListener;

    /**
     * Null until bind runs. getMetaThread, the click handlers and the attach and detach callbacks
     * all read it, so they rely on bind having been called first.
     */
    private MetaThread metaThread;

    public BaseViewHolder(@NonNull ViewGroup parent,
                          @NonNull Context context,
                          @NonNull StateManager stateManager,
                          @NonNull MetaThreadActionListener actionListener) {
        super(parent);
        this.configRepository = Locator.from(context).locate(ConfigurationRepository.class);
        this.context = context;
        this.stateManager = stateManager;
        this.actionListener = actionListener;
        // Both calls run inside the base constructor, before any subclass field initializers or
        // constructor body. View fields that a subclass sets in findViews must have no
        // initializer, or the initializer would overwrite them. Anything the subclass builds in
        // its own constructor, such as its component, does not exist yet during these two calls.
        findViews();
        setupListeners();
    }

    protected abstract void findViews();

    protected void setupListeners() {
        // Returning true consumes the long press, so the row's click listener does not also fire
        // for the same gesture.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                selectItem(!isItemSelected(), OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK);
                return true;
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside selection mode a tap toggles this row. Outside it, the tap is handed to
                // the listener as an open action for the metathread.
                if (getStateManager().isSelectionMode()) {
                    selectItem(!isItemSelected(), OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK);
                } else {
                    actionListener.onMetaThreadClicked(metaThread);
                }
            }
        });
    }

    public void bind(@NonNull MetaThread metaThread) {
        this.metaThread = metaThread;
        // Content is bound before coloring because the avatar subclasses set a new icon drawable
        // in bindContent, and applyColors tints that drawable.
        bindContent();
        Configuration.MetaThreadColors colors = configRepository.getConfiguration()
                .getMetaThreadColors(metaThread.getFolderId());
        // When the folder has no configured colors, the tints are cleared so that a recycled
        // holder does not keep the colors of the metathread it showed before.
        if (colors != null) {
            applyColors(colors);
        } else {
            resetContent();
        }
    }

    protected abstract void bindContent();

    protected abstract void applyColors(@NonNull Configuration.MetaThreadColors colors);

    protected abstract void resetContent();

    public boolean isItemSelected() {
        return contentView.isSelected();
    }

    public void setItemSelected(boolean selected) {
        contentView.setSelected(selected);
    }

    /**
     * Sets the given value rather than toggling. Callers pass the negated current state for a
     * toggle, or the checkbox's new state.
     */
    protected void selectItem(boolean value, OnMailItemSelectedListener.SelectionChangedReason reason) {
        setItemSelected(value);
        SoundService.from(getContext()).play(Sounds.selectionSound());
        getStateManager().onSelectionChanged(getMetaThread(), value, reason);
    }

    @NonNull
    public MetaThread getMetaThread() {
        return metaThread;
    }

    @Override
    @NonNull
    public Context getContext() {
        return this.context;
    }

    @NonNull
    public StateManager getStateManager() {
        return this.stateManager;
    }

    @Override
    public void onItemAttached() {
        super.onItemAttached();
        actionListener.onMetaThreadAttached(metaThread);
    }

    @Override
    public void onItemDetached() {
        super.onItemDetached();
        actionListener.onMetaThreadDetached(metaThread);
    }

    /**
     * The drawable must be a LayerDrawable with layers tagged icon_bg and metathread_icon. The
     * cast throws for any other drawable type, and findDrawableByLayerId returns null for a
     * missing layer id.
     */
    protected static void tintLayers(@NonNull Colorizer colorizer, @NonNull Drawable drawable) {
        LayerDrawable layerDrawable = ((LayerDrawable) drawable);
        colorizer
                .tintBackground(layerDrawable.findDrawableByLayerId(R.id.icon_bg))
                .tintIcon(layerDrawable.findDrawableByLayerId(R.id.metathread_icon));
    }

    /**
     * Clears tints from the same two layers that tintLayers colors; used by resetContent when the
     * folder has no configured colors.
     */
    protected static void clearTints(@NonNull Drawable drawable) {
        LayerDrawable layerDrawable = ((LayerDrawable) drawable);
        Colorizer.clearTint(layerDrawable.findDrawableByLayerId(R.id.icon_bg));
        Colorizer.clearTint(layerDrawable.findDrawableByLayerId(R.id.metathread_icon));
    }

    static {
        // A folder id missing from this map falls back to the social icon in the avatar holders'
        // bindContent; for example, id 42 gets ic_social_metathread.
        folderIcons.put(500011L, R.drawable.ic_social_metathread);
        folderIcons.put(500012L, R.drawable.ic_sales_metathread);
        folderIcons.put(500013L, R.drawable.ic_mailings_metathread);
    }
}
