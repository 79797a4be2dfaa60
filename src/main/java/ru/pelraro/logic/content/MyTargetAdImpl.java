/*
 * Exposes the texts and image address of a myTarget NativeAd's banner; from fetches the banner
 * once and every getter reads that banner directly.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

/**
 * The content of a loaded myTarget ad, as the banner rows show it.
 */
public class MyTargetAdImpl {

    private final NativePromoBanner banner;

    private MyTargetAdImpl(NativePromoBanner banner) {
        this.banner = banner;
    }

    public static MyTargetAdImpl from(NativeAd nativeAd) {
        return new MyTargetAdImpl(nativeAd.getBanner());
    }

    public String getTitle() {
        return banner.getTitle();
    }

    public String getDescription() {
        return banner.getDescription();
    }

    public String getCtaText() {
        return banner.getCtaText();
    }

    @Nullable
    public String getImageUrl() {
        // Gives null when the banner has no image instead of calling getUrl on null.
        return banner.getImage() == null ? null : banner.getImage().getUrl();
    }
}
