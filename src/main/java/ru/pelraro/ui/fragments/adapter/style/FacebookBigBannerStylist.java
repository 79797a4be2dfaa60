/*
 * Styles the ad mark of a Facebook big banner from the current provider. When the provider
 * highlights the label, the mark gets white text on a badge drawable. Otherwise it gets a color
 * resource and no background. With no provider, the mark keeps whatever styling it already had.
 */
package ru.pelraro.ui.fragments.adapter.style;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;

public class FacebookBigBannerStylist implements BannerStylist<BannersAdapter.FacebookBigBannerHolder> {
    private final AdvertisingBanner banner;
    private final Context context;

    public static FacebookBigBannerStylist create(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        return new FacebookBigBannerStylist(banner, context);
    }

    private FacebookBigBannerStylist(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void applyStyle(BannersAdapter.FacebookBigBannerHolder holder) {
        AdsProvider provider = banner.getCurrentProvider();
        if (provider != null) {
            if (provider.isAdLabelHighlighted()) {
                holder.adMark.setTextColor(Color.WHITE);
                // The drawable is loaded from the context passed to create, not from the holder's
                // view.
                holder.adMark.setBackground(context.getResources().getDrawable(R.drawable.google_ad_bage_bg));
            } else {
                holder.adMark.setTextColor(ContextCompat.getColor(context, R.color.big_ad_banner_advertisement_text_color));
                // The background is cleared explicitly, so a badge set on this mark by an earlier
                // highlighted call does not stay.
                holder.adMark.setBackground(null);
            }
        }
    }
}
