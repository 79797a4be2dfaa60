/*
 * Metathread row with a folder-icon avatar and a content component built with the no-snippet
 * delegate. Apart from that delegate it behaves like the full holder. The avatar toggles selection
 * on tap or long press, follows the row's selected flag, and has its icon layers tinted or cleared
 * together with the component.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.adapter.metathreads.CommonHolderComponent;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.NoSnippetConstructorDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

public class NoSnippetMetaThreadViewHolder extends BaseViewHolder {
    @NonNull
    private ImageView avatarView;

    /**
     * Set after the base constructor has finished, so it is null during findViews and
     * setupListeners.
     */
    private final CommonHolderComponent component;

    public NoSnippetMetaThreadViewHolder(@NonNull ViewGroup parent,
                                         @NonNull Context context,
                                         @NonNull StateManager stateManager,
                                         @NonNull MetaThreadActionListener actionListener) {
        super(parent, context, stateManager, actionListener);
        component = new CommonHolderComponent(parent, new NoSnippetConstructorDelegate());
    }

    @Override
    protected void findViews() {
        // Runs inside the base constructor, so avatarView must not get a field initializer, which
        // would run later and replace this lookup.
        avatarView = itemView.findViewById(R.id.icon);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Tapping the avatar toggles selection in any mode, unlike a body tap, which opens the
        // metathread outside selection mode.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(!isItemSelected(), OnMailItemSelectedListener.SelectionChangedReason.AVATAR_CLICK);
            }
        });
        avatarView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true keeps the avatar's click handler from also firing and undoing the
                // toggle.
                selectItem(!isItemSelected(), OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK);
                return true;
            }
        });
    }

    @Override
    public void setItemSelected(boolean selected) {
        super.setItemSelected(selected);
        // Mirrors the row's selected flag onto the avatar so both views report the same state.
        avatarView.setSelected(selected);
    }

    @Override
    protected void bindContent() {
        // Mutating gives this view its own drawable state, so later tinting does not leak to other
        // drawables from the same resource. A folder id absent from folderIcons gets the social
        // icon.
        avatarView.setImageDrawable(
                itemView.getContext()
                        .getResources()
                        .getDrawable(folderIcons.get(getMetaThread().getFolderId(), R.drawable.ic_social_metathread))
                        .mutate()
        );
        component.bind(getContext(), getMetaThread());
    }

    @Override
    protected void applyColors(@NonNull Configuration.MetaThreadColors colors) {
        Colorizer colorizer = Colorizer.from(colors);
        // Assumes bindContent already set the layered icon, which the call order in bind ensures.
        tintLayers(colorizer, avatarView.getDrawable());
        component.applyColors(colorizer);
    }

    @Override
    protected void resetContent() {
        // Undoes both parts of applyColors: the component colors and the two icon layer tints.
        component.resetColors();
        clearTints(avatarView.getDrawable());
    }
}
