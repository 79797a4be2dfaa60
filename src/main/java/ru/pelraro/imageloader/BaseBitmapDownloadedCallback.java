/*
 * Wraps one image view: onLoaded shows whatever drawable it is given, even null, and
 * ImageLoader.loadImage reads the view and placeholder fields directly.
 */
package ru.pelraro.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Puts what a loader gives into its image view.
 */
public class BaseBitmapDownloadedCallback {

    final ImageView view;

    /**
     * Stays 0 until setPlaceholder is called.
     */
    @DrawableRes
    int placeholder;

    public BaseBitmapDownloadedCallback(ImageView view) {
        this.view = view;
    }

    /**
     * The image shown while loadImage loads, and for an image it cannot load.
     */
    public void setPlaceholder(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
    }

    public void onLoaded(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
