/*
 * Image view that stays rectangular until applyRounding is called.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image view that can clip its picture to a circle.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyRounding() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval fills the view's bounds, so a square view clips to a circle and a wider
                // one to an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this, the outline would shape only the shadow, not the drawn picture.
        setClipToOutline(true);
    }
}
