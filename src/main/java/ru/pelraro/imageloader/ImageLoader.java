package ru.pelraro.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the avatar of one address. No avatar source is part of the app and no request leaves the
 * device, so every avatar is the placeholder the name makes: its first letter on a circle in a
 * colour the address picks.
 */
public class ImageLoader {

    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFEF6C00};

    private final String email;

    public ImageLoader(String email) {
        this.email = email;
    }

    public void loadAvatar(ImageView view, String name, Context context, BaseBitmapDownloadedCallback callback) {
        String letter = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        int color = COLORS[Math.abs((email == null ? "" : email).hashCode() % COLORS.length)];
        callback.onLoaded(new LetterDrawable(letter, color, -1));
    }
}
