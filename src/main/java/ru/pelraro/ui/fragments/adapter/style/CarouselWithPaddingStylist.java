/*
 * Makes room for a provider frame around a carousel banner. It grows every padding side of the
 * carousel frame by the frame thickness and lifts both the action bar and the carousel label by
 * the same amount. The early exits match the big-banner case: no provider, equal stroke and
 * background colors, a thickness of zero or less, or side paddings that already reach the
 * thickness.
 */
package ru.pelraro.ui.fragments.adapter.style;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.utils.ViewUtils;

public class CarouselWithPaddingStylist implements BannerStylist<BannersAdapter.RbServerCarouselBannerHolder> {
    private final AdvertisingBanner banner;
    private final Context context;

    public CarouselWithPaddingStylist(AdvertisingBanner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    public static CarouselWithPaddingStylist create(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        return new CarouselWithPaddingStylist(banner, context);
    }

    @Override
    public void applyStyle(BannersAdapter.RbServerCarouselBannerHolder holder) {
        final AdsProvider provider = banner.getCurrentProvider();
        if (provider == null || provider.getStrokeColor() == provider.getBgColor() || provider.getFrameThicknessSize() <= 0) {
            return;
        }
        // The thickness is in dp and becomes pixels before it is compared with padding.
        int padding = ViewUtils.dpToPx(provider.getFrameThicknessSize(), context);
        Rect imageRect = ViewUtils.getPadding(holder.getCarouselFrame());
        // Make room for the frame when the side padding is thinner than it
        if (imageRect.left >= padding && imageRect.right >= padding) {
            return;
        }
        // Both offsets are the thickness, so all four sides grow. With 6 px, padding of 0, 0, 0, 0
        // becomes 6, 6, 6, 6.
        imageRect.offset(padding, padding);
        ViewUtils.setPadding(holder.getCarouselFrame(), imageRect);

        RelativeLayout buttonBar = holder.getCarouselActionLayout();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) buttonBar.getLayoutParams();
        // The bottom margin is added to the existing value, so the action bar moves up as far as
        // the bottom padding grew.
        layoutParams.bottomMargin += padding;
        buttonBar.setLayoutParams(layoutParams);

        TextView userLabel = holder.carouselLabel;
        ViewGroup.MarginLayoutParams userLabelParams = (ViewGroup.MarginLayoutParams) userLabel.getLayoutParams();
        // The label is lifted by the same amount, so it stays level with the action bar.
        userLabelParams.bottomMargin += padding;
        userLabel.setLayoutParams(userLabelParams);
    }
}
