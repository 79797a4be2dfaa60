/*
 * A content provider that fills a static banner's subject, snippet and call-to-action texts from a
 * MyTargetAdImpl.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.MyTargetAdImpl;

/**
 * Binds a myTarget ad's texts: the title as the subject, the description as the snippet, and the
 * call to action.
 */
public class MyTargetBannerContentProvider implements BannerContentProvider {

    private final MyTargetAdImpl ad;

    public MyTargetBannerContentProvider(MyTargetAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void bind(@NonNull BannersAdapter.BannerHolder holder) {
        // Holders outside StaticBannerHolder, such as ParallaxBannerHolder, throw
        // ClassCastException here, so register this provider only for static kinds.
        BannersAdapter.StaticBannerHolder banner = (BannersAdapter.StaticBannerHolder) holder;
        banner.subject.setText(ad.getTitle());
        banner.snippet.setText(ad.getDescription());
        banner.ctaButton.setText(ad.getCtaText());
    }
}
