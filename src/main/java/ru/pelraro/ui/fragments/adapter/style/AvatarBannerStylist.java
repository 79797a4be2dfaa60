/*
 * Styles an avatar banner row. It draws a frame around the avatar in the current provider's border
 * color, then asks the image loader, found through Locator, to fetch the avatar from the
 * configured URL. A caller builds it with create, optionally calls setImageUrl, and then calls
 * applyStyle. The frame is always drawn before the image load starts.
 */
package ru.pelraro.ui.fragments.adapter.style;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.adapter.AvatarFrameDrawer;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.utils.Locator;

public class AvatarBannerStylist implements BannerStylist<BannersAdapter.AvatarHolder> {
    @NonNull
    private final AdvertisingBanner banner;
    /**
     * Stays empty until setImageUrl is called, and applyStyle hands whatever is stored here
     * straight to the loader.
     */
    private String imageUrl = "";

    private AvatarBannerStylist(@NonNull AdvertisingBanner banner) {
        this.banner = banner;
    }

    public static AvatarBannerStylist create(@NonNull AdvertisingBanner banner) {
        return new AvatarBannerStylist(banner);
    }

    public AvatarBannerStylist setImageUrl(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public void applyStyle(BannersAdapter.AvatarHolder holder) {
        applyAvatarFrame(holder);
        loadAvatar(holder);
    }

    private void applyAvatarFrame(BannersAdapter.AvatarHolder holder) {
        AvatarFrameDrawer.create(holder.avatar, this.getProvider().getAvatarBorderColor()).draw();
    }

    private void loadAvatar(BannersAdapter.AvatarHolder holder) {
        final Context context = holder.itemView.getContext();
        ImageLoader loader = Locator.from(context).locate(ImageLoaderRepository.class).getImageLoader();
        BaseBitmapDownloadedCallback callback = new BaseBitmapDownloadedCallback(holder.avatar);
        // The placeholder is set before loadImage runs, so the callback already has it when the
        // loader first uses it.
        callback.setPlaceholder(R.drawable.avatar_ad);
        // The avatar view's current height is passed as the requested size, and the downloader is
        // picked from the current provider's type.
        loader.loadImage(context, callback, imageUrl, holder.avatar.getHeight(), getProvider().getType().getAvatarDownloader());
    }

    private AdsProvider getProvider() {
        return banner.getCurrentProvider();
    }
}
