package ru.pelraro.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Puts a downloaded bitmap into its image view.
 */
public class BaseBitmapDownloadedCallback extends BitmapImageViewTarget {

    @DrawableRes
    int placeholder;

    public BaseBitmapDownloadedCallback(ImageView view) {
        super(view);
    }

    public void setPlaceholder(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
    }
}
