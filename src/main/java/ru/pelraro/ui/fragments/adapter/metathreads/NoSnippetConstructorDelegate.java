/*
 * Keeps the base delegate's title and hides the snippet view, so the title stands alone in the
 * row.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MetaThread;

/**
 * Lays out a metathread row's text without the snippet line.
 */
public class NoSnippetConstructorDelegate extends SnippetConstructorDelegate {

    @Override
    public void construct(@NonNull Context context, @NonNull MetaThread metaThread,
                          @NonNull TextView title, @NonNull TextView snippet) {
        title.setText(metaThread.getTitle());
        // GONE rather than INVISIBLE, so the snippet leaves no empty line in the row.
        snippet.setVisibility(View.GONE);
    }
}
