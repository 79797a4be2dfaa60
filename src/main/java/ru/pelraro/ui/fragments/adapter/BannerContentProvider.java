/*
 * A callback that fills a banner row's views with an ad's content; BannerBinder calls it for
 * matching holders.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

/**
 * Binds a banner's content into the holders of the class it is registered for.
 */
public interface BannerContentProvider {

    void bind(@NonNull BannersAdapter.BannerHolder holder);
}
