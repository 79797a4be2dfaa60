/*
 * Colors a banner's ad label with the current provider's ad-mark text color and sets the label's
 * visibility. The label stays visible unless setLabelVisibility changes it before applyStyle.
 */
package ru.pelraro.ui.fragments.adapter.style;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;

public class BannerWithAdLabelStylist implements BannerStylist<BannersAdapter.BannerWithAdLabel> {
    @NonNull
    private final AdvertisingBanner banner;
    private int labelVisibility = View.VISIBLE;

    private BannerWithAdLabelStylist(@NonNull AdvertisingBanner banner) {
        this.banner = banner;
    }

    public static BannerWithAdLabelStylist create(@NonNull AdvertisingBanner banner) {
        return new BannerWithAdLabelStylist(banner);
    }

    /**
     * Takes a View visibility constant such as View.GONE. It returns this so the call can be
     * chained after create.
     */
    public BannerWithAdLabelStylist setLabelVisibility(int labelVisibility) {
        this.labelVisibility = labelVisibility;
        return this;
    }

    @Override
    public void applyStyle(BannersAdapter.BannerWithAdLabel labelToStyle) {
        labelToStyle.adLabel.setTextColor(banner.getCurrentProvider().getAdMarkTextColor());
        labelToStyle.adLabel.setVisibility(labelVisibility);
    }
}
