/*
 * A content provider that loads an ad's image URL into a big banner's image view with Glide.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import ru.pelraro.logic.content.MyTargetAdImpl;

/**
 * Loads a myTarget ad's image into the big banner.
 */
public class BigMyTargetBannerContentProvider implements BannerContentProvider {

    private final MyTargetAdImpl ad;

    private BigMyTargetBannerContentProvider(MyTargetAdImpl ad) {
        this.ad = ad;
    }

    public static BigMyTargetBannerContentProvider create(MyTargetAdImpl ad) {
        return new BigMyTargetBannerContentProvider(ad);
    }

    @Override
    public void bind(@NonNull BannersAdapter.BannerHolder holder) {
        // Accepts RbServerBigBannerHolder and its subclass FacebookBigBannerHolder; any other
        // holder throws ClassCastException.
        BannersAdapter.RbServerBigBannerHolder banner = (BannersAdapter.RbServerBigBannerHolder) holder;
        // Loading into a view Glide already targets cancels that view's earlier request, so a
        // reused row gets the new image.
        Glide.with(banner.image).load(ad.getImageUrl()).into(banner.image);
    }
}
