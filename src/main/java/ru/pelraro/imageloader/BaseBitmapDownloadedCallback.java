package ru.pelraro.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts what a loader gives into its image view.
 */
public class BaseBitmapDownloadedCallback {

    private final ImageView view;

    public BaseBitmapDownloadedCallback(ImageView view) {
        this.view = view;
    }

    public void onLoaded(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
