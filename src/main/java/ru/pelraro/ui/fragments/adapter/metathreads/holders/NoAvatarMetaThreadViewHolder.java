/*
 * Metathread row without an avatar, using the snippet-building delegate for its content component.
 * A checkbox both drives selection and mirrors it. Coloring and resetting touch only the
 * component.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.adapter.metathreads.CommonHolderComponent;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.SnippetConstructorDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

public class NoAvatarMetaThreadViewHolder extends BaseViewHolder {
    @NonNull
    private CheckBox checkBox;

    /**
     * Built after the base constructor has run, so it is unavailable inside findViews and
     * setupListeners.
     */
    private final CommonHolderComponent component;

    public NoAvatarMetaThreadViewHolder(@NonNull ViewGroup parent,
                                        @NonNull Context context,
                                        @NonNull StateManager stateManager,
                                        @NonNull MetaThreadActionListener actionListener) {
        super(parent, context, stateManager, actionListener);
        component = new CommonHolderComponent(parent, new SnippetConstructorDelegate());
    }

    @Override
    protected void findViews() {
        // Must stay without a field initializer, since this runs from the base constructor before
        // this class's initializers.
        checkBox = itemView.findViewById(R.id.meta_thread_checkbox);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Uses the checkbox's new checked state directly instead of negating the current
                // selection, because the checkbox has already changed when this callback fires.
                selectItem(isChecked, OnMailItemSelectedListener.SelectionChangedReason.CHECKBOX_CLICK);
            }
        });
    }

    @Override
    public void setItemSelected(boolean selected) {
        super.setItemSelected(selected);
        // Brings the checkbox into line when selection is changed by a row click or a long press
        // rather than by the checkbox itself.
        checkBox.setChecked(selected);
    }

    @Override
    protected void bindContent() {
        component.bind(getContext(), getMetaThread());
    }

    @Override
    protected void applyColors(@NonNull Configuration.MetaThreadColors colors) {
        // There is no icon to tint in this layout, so only the component receives the colors.
        component.applyColors(Colorizer.from(colors));
    }

    @Override
    protected void resetContent() {
        // Only the component holds tints here, so clearing it fully resets the row.
        component.resetColors();
    }
}
