/*
 * Frames an ImageView with a round outline of one colour. draw sets an oval stroke as the
 * background and pads the view by the stroke width, so the image sits inside the ring.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import ru.pelraro.utils.ViewUtils;

/**
 * Draws a round frame of one colour around an avatar, inside the view's bounds.
 */
public class AvatarFrameDrawer {

    private final ImageView view;
    @ColorInt
    private final int color;

    private AvatarFrameDrawer(ImageView view, @ColorInt int color) {
        this.view = view;
        this.color = color;
    }

    public static AvatarFrameDrawer create(ImageView view, @ColorInt int color) {
        return new AvatarFrameDrawer(view, color);
    }

    public void draw() {
        int thickness = ViewUtils.dpToPx(2, view.getContext());
        GradientDrawable frame = new GradientDrawable();
        frame.setShape(GradientDrawable.OVAL);
        frame.setStroke(thickness, color);
        view.setBackground(frame);
        // Padding equal to the 2dp stroke keeps the image from covering the ring.
        view.setPadding(thickness, thickness, thickness, thickness);
    }
}
