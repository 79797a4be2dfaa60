/*
 * Registers, per banner holder class, the stylist and the content provider that fill that holder
 * from a server-supplied banner. Both go into maps from the base binder, keyed by holder class,
 * through chained put calls. refresh() re-runs the content binding for static holders.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.style.AvatarBannerStylist;
import ru.pelraro.ui.fragments.adapter.style.BannerWithAdLabelStylist;
import ru.pelraro.ui.fragments.adapter.style.BannerWithPaddingStylist;
import ru.pelraro.ui.fragments.adapter.style.CarouselWithPaddingStylist;
import ru.pelraro.ui.fragments.adapter.style.DefaultBannerStylist;
import ru.pelraro.ui.fragments.adapter.style.FacebookBigBannerStylist;

/**
 * Shows a banner whose content the ad server gives with it: its own big, carousel and parallax
 * banners, and Facebook's big banners. Nothing is loaded, so the row shows the content at once.
 */
public class RbServerBannerBinder extends BannerBinder<BannersAdapter.BannerHolder> {

    RbServerBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner banner,
                         OnAdLoadCompleteListener listener) {
        super(context, banner, listener);
        // Stylists cover more holder classes than content providers do. A class listed only here,
        // such as the avatar holder, gets styling from this constructor but no content.
        getStylists()
            .put(BannersAdapter.StaticBannerHolder.class, DefaultBannerStylist.create(banner, context))
            .put(BannersAdapter.AvatarHolder.class, AvatarBannerStylist.create(banner))
            .put(BannersAdapter.BannerWithAdLabel.class, BannerWithAdLabelStylist.create(banner))
            .put(BannersAdapter.BigBannerHolder.class, BannerWithPaddingStylist.create(banner, context))
            .put(BannersAdapter.RbServerCarouselBannerHolder.class, CarouselWithPaddingStylist.create(banner, context))
            .put(BannersAdapter.FacebookBigBannerHolder.class, FacebookBigBannerStylist.create(banner, context));
        // The texts and image are read through getProvider() when a holder is bound, not when the
        // binder is made. The ad-label and parallax providers are built once per binder.
        getContentProviders()
            .put(BannersAdapter.StaticBannerHolder.class, this::bindTexts)
            .put(BannersAdapter.BannerWithAdLabel.class, BannerWithAdLabelContentProvider.create().setAdLabel(getAdLabel()))
            .put(BannersAdapter.RbServerBigBannerHolder.class, this::bindImage)
            .put(BannersAdapter.ParallaxBannerHolder.class, ParallaxBannerContentProvider.create(context, banner));
    }

    @Override
    void refreshIfNotLoaded() {
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Only a static holder is re-bound here. Other holder kinds keep whatever super.refresh()
        // left them with.
        if (getHolder() instanceof BannersAdapter.StaticBannerHolder) {
            BannersAdapter.StaticBannerHolder holder = (BannersAdapter.StaticBannerHolder) getHolder();
            bindContentView(holder.contentView, holder);
            holder.reset();
        }
    }

    private void bindTexts(BannersAdapter.BannerHolder holder) {
        // The cast holds because this method is registered only under StaticBannerHolder. Under
        // any other class it would throw ClassCastException.
        BannersAdapter.StaticBannerHolder banner = (BannersAdapter.StaticBannerHolder) holder;
        banner.subject.setText(getProvider().getTitle());
        banner.snippet.setText(getProvider().getDescription());
        banner.ctaButton.setText(getProvider().getCtaText());
    }

    private void bindImage(BannersAdapter.BannerHolder holder) {
        // As in bindTexts, the cast relies on this method being registered only for
        // RbServerBigBannerHolder.
        ImageView image = ((BannersAdapter.RbServerBigBannerHolder) holder).image;
        // Glide ties the request to the image view, so a later load into a recycled row replaces
        // this one.
        Glide.with(image).load(getProvider().getImageUrl()).into(image);
    }
}
