/*
 * Tints drawables with one metathread color pair. tintBackground and tintIcon return the same
 * instance, so calls chain. Each tint method skips a null drawable. clearTint undoes either tint
 * by dropping the tint list.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.config.Configuration;

/**
 * Tints a metathread row's drawables in its configured colors: the background in the primary
 * color, the icon in the secondary one.
 */
public class Colorizer {

    private final Configuration.MetaThreadColors colors;

    private Colorizer(@NonNull Configuration.MetaThreadColors colors) {
        this.colors = colors;
    }

    @NonNull
    public static Colorizer from(@NonNull Configuration.MetaThreadColors colors) {
        return new Colorizer(colors);
    }

    @NonNull
    public Colorizer tintBackground(@Nullable Drawable drawable) {
        if (drawable != null) {
            // Drawables loaded from one resource can share tint state until mutated. That is why a
            // row component mutates its drawable before it is tinted.
            drawable.setTint(colors.getPrimaryColor());
        }
        return this;
    }

    @NonNull
    public Colorizer tintIcon(@Nullable Drawable drawable) {
        if (drawable != null) {
            drawable.setTint(colors.getSecondaryColor());
        }
        return this;
    }

    /**
     * Static, as clearing needs no colors; a null tint list leaves the drawable in its own colors.
     */
    public static void clearTint(@Nullable Drawable drawable) {
        if (drawable != null) {
            drawable.setTintList(null);
        }
    }
}
