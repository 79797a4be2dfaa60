/*
 * getItemOffsets gives every row that belongs to a section a left inset as wide as the default
 * drawable. onDraw paints a letter into that inset beside each row that starts a section. Both ask
 * the adapter by adapter position and skip rows that have none, such as rows being removed.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each section's letter in a gutter left of the section's first row. Rows outside any
 * section (section -1) get no gutter; the default drawable gives the gutter its width.
 */
public class LetterDecoration extends RecyclerView.ItemDecoration {

    public interface LetterAdapter {

        Drawable getDrawableAt(int position);

        int getSectionAt(int position);

        Drawable getDefaultDrawable();
    }

    private final LetterAdapter adapter;

    public LetterDecoration(LetterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && adapter.getSectionAt(position) >= 0) {
            // Every row of a section gets the inset, not only the first, so all rows of the
            // section line up.
            outRect.left = adapter.getDefaultDrawable().getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A null drawable means no letter, even on a row that starts a section.
            Drawable letter = position == RecyclerView.NO_POSITION ? null : adapter.getDrawableAt(position);
            // A row starts a section when it is row 0 or the row above it has another section
            // number. Sections 2, 2, 3 draw letters at rows 0 and 2.
            if (letter != null && (position == 0 || adapter.getSectionAt(position - 1) != adapter.getSectionAt(position))) {
                int size = letter.getIntrinsicWidth();
                // A square as high as the letter is wide, ending at the child's left edge and
                // top-aligned with the child. A letter narrower than the default drawable leaves a
                // gap on its left.
                letter.setBounds(child.getLeft() - size, child.getTop(), child.getLeft(), child.getTop() + size);
                letter.draw(canvas);
            }
        }
    }
}
