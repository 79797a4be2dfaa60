/*
 * Makes room for a provider frame around a big banner. It widens the side padding of the image
 * frame and raises the action bar's bottom margin by the frame thickness. Nothing changes when
 * there is no provider or the stroke and background colors match. Nothing changes either when the
 * thickness is zero or less, or when both side paddings already reach the thickness.
 */
package ru.pelraro.ui.fragments.adapter.style;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.utils.ViewUtils;

public class BannerWithPaddingStylist implements BannerStylist<BannersAdapter.BigBannerHolder> {
    private AdvertisingBanner banner;
    private Context context;

    public BannerWithPaddingStylist(AdvertisingBanner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    public static BannerWithPaddingStylist create(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        return new BannerWithPaddingStylist(banner, context);
    }

    @Override
    public void applyStyle(BannersAdapter.BigBannerHolder holder) {
        final AdsProvider provider = banner.getCurrentProvider();
        if (provider == null || provider.getStrokeColor() == provider.getBgColor() || provider.getFrameThicknessSize() <= 0) {
            return;
        }
        // The provider gives the thickness in dp, and it is turned into pixels here so it can be
        // compared with view padding.
        int padding = ViewUtils.dpToPx(provider.getFrameThicknessSize(), context);
        Rect imageRect = ViewUtils.getPadding(holder.getImageFrame());
        // Make room for the frame when the side padding is thinner than it
        if (imageRect.left >= padding && imageRect.right >= padding) {
            return;
        }
        // offset adds the same amount to left and right and leaves top and bottom alone. With 8
        // px, left 2 and right 2 become left 10 and right 10.
        imageRect.offset(padding, 0);
        ViewUtils.setPadding(holder.getImageFrame(), imageRect);

        RelativeLayout buttonBar = holder.getActionLayout();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) buttonBar.getLayoutParams();
        // The margin grows from its current value. Once the padding has been widened, both sides
        // reach the thickness, so a second call on the same holder returns at the check above.
        layoutParams.bottomMargin += padding;
        buttonBar.setLayoutParams(layoutParams);
    }
}
