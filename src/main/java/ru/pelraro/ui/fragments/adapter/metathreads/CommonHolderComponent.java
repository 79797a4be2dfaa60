/*
 * Finds a metathread row's title, snippet and counter views by id when built, then fills them from
 * a MetaThread on each bind. The title and snippet are laid out by the delegate, so one component
 * serves rows with and without snippets. Colors go only to the counter badge, through a Colorizer.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.data.entities.MetaThread;

/**
 * The part every metathread row has: its title, its snippet line as the delegate lays it out, and
 * the unread counter whose badge takes the row's colors.
 */
public class CommonHolderComponent {

    private final TextView title;

    private final TextView snippet;

    private final TextView counter;

    private final SnippetConstructorDelegate delegate;

    public CommonHolderComponent(@NonNull ViewGroup row, @NonNull SnippetConstructorDelegate delegate) {
        this.title = row.findViewById(R.id.title);
        this.snippet = row.findViewById(R.id.snippet);
        // findViewById gives null when the layout lacks an id. The counter is used just below, so
        // every row layout must contain it.
        this.counter = row.findViewById(R.id.counter);
        this.delegate = delegate;
        // The badge is tinted per row, so each row needs its own drawable state.
        counter.getBackground().mutate();
    }

    public void bind(@NonNull Context context, @NonNull MetaThread metaThread) {
        delegate.construct(context, metaThread, title, snippet);
        // The count is shown as plain digits, so a count of 0 still shows "0".
        counter.setText(String.valueOf(metaThread.getUnreadCount()));
    }

    public void applyColors(@NonNull Colorizer colorizer) {
        // Only the badge background is tinted; Colorizer's icon tint is not used by this
        // component.
        colorizer.tintBackground(counter.getBackground());
    }

    public void resetColors() {
        Colorizer.clearTint(counter.getBackground());
    }
}
