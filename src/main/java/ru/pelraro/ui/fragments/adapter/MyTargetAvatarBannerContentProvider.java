/*
 * A content provider for avatar banners that sets the avatar's content description to the ad's
 * title, so accessibility services read the title.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.MyTargetAdImpl;

/**
 * Names the avatar by the ad's title; AvatarBannerStylist loads the ad's icon into it.
 */
public class MyTargetAvatarBannerContentProvider implements BannerContentProvider {

    private final MyTargetAdImpl ad;

    public MyTargetAvatarBannerContentProvider(MyTargetAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void bind(@NonNull BannersAdapter.BannerHolder holder) {
        ((BannersAdapter.AvatarHolder) holder).avatar.setContentDescription(ad.getTitle());
    }
}
