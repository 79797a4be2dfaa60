/*
 * Hands images to a BaseBitmapDownloadedCallback in two ways. loadAvatar builds a LetterDrawable
 * at once and passes it on synchronously. loadImage starts a Glide request whose target forwards
 * every state (placeholder, result, failure, clear) to the same callback. The address given at
 * construction only picks the avatar colour.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the avatar of one address. No avatar source is part of the app and no request leaves the
 * device, so every avatar is the placeholder the name makes: its first letter on a circle in a
 * colour the address picks.
 */
public class ImageLoader {

    /**
     * Five colours; the address hash picks one, so one address always gets the same colour.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFEF6C00};

    private final String email;

    public ImageLoader(String email) {
        this.email = email;
    }

    public void loadAvatar(ImageView view, String name, Context context, BaseBitmapDownloadedCallback callback) {
        String letter = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        // The remainder of hashCode by 5 lies in -4..4 and abs folds it into an index; e.g. a hash
        // of -7 gives -2, so index 2. A null address is hashed as an empty string, so every
        // address-less loader shares one colour.
        int color = COLORS[Math.abs((email == null ? "" : email).hashCode() % COLORS.length)];
        // Size -1 gives the drawable no intrinsic size, so it fills the view's bounds.
        callback.onLoaded(new LetterDrawable(letter, color, -1));
    }

    /**
     * Loads the image at url through Glide and gives it to the callback, with the callback's
     * placeholder until then and for an image that does not load; a size of 0 or less lets the
     * view's size decide. A later load into the same view replaces this one.
     */
    public void loadImage(Context context, BaseBitmapDownloadedCallback callback, String url, int size,
                          RequestOptions downloader) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(downloader)
                .placeholder(context.getDrawable(callback.placeholder));
        (size > 0 ? request.override(size) : request).into(new CustomViewTarget<ImageView, Drawable>(callback.view) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                callback.onLoaded(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoaded(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                callback.onLoaded(placeholder);
            }
        });
    }
}
