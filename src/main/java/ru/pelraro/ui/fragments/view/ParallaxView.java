package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The window a parallax banner shows its image in, as high as the list rows it spans.
 */
public class ParallaxView extends FrameLayout {

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxHeight(int height) {
        // The height is written into the existing layout params, so the view must already have a
        // parent that gave it params. requestLayout then applies the new height.
        getLayoutParams().height = height;
        requestLayout();
    }
}
