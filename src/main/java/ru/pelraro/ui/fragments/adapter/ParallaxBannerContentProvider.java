/*
 * Binds a parallax image banner into a ParallaxBannerHolder. It picks the portrait or landscape
 * image of the banner's current provider by screen orientation, loads it with Glide and sizes the
 * parallax area. While the image loads, the parallax view is hidden behind a loading indicator,
 * and ImageLoadListener fades it in once Glide has the drawable. The holder's extras remember the
 * last requested URL, so rebinding the same image skips a new request. Row heights used for sizing
 * are measured from two list layouts and kept in fields.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.my.mail.R;

import ru.pelraro.data.entities.AdsParallaxImage;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

public class ParallaxBannerContentProvider implements BannerContentProvider {

    /**
     * Zero until the first measurement; it doubles as the flag that the heights are cached.
     */
    private int snippetsHeight;
    private int listItemHeight;
    private AdvertisingBanner banner;
    private Context context;

    private ParallaxBannerContentProvider(Context context, AdvertisingBanner banner) {
        this.context = context;
        this.banner = banner;
    }

    public static ParallaxBannerContentProvider create(@NonNull Context context,
                                                       @NonNull AdvertisingBanner advertisingBanner) {
        return new ParallaxBannerContentProvider(context, advertisingBanner);
    }

    @Override
    public void bind(@NonNull BannersAdapter.BannerHolder holder) {
        // Accepts only ParallaxBannerHolder; any other holder type throws ClassCastException.
        bindParallaxHolder((BannersAdapter.ParallaxBannerHolder) holder);
    }

    public void clearImage(@NonNull BannersAdapter.ParallaxBannerHolder holder) {
        // Cancels any pending Glide request for the view before emptying it, so a late result
        // cannot fill the view again.
        Glide.with(context).clear(holder.image);

        holder.image.setImageDrawable(null);
    }

    public void bindParallaxHolder(@NonNull BannersAdapter.ParallaxBannerHolder holder) {
        AdsParallaxImage currentImage = getCurrentImage();
        String lastUrl = holder.getExtras().getString("last_image_url");
        if (currentImage != null && currentImage.getUrl() != null) {
            // A reload happens when the URL differs from the stored one, or when the view has no
            // drawable even though the URL matches, for example after clearImage.
            if (!currentImage.getUrl().equals(lastUrl) || holder.image.getDrawable() == null) {
                holder.getExtras().putString("last_image_url", currentImage.getUrl());

                showLoadingState(holder);
                Glide.with(context)
                        .load(currentImage.getUrl())
                        .listener(new ImageLoadListener(holder))
                        .into(holder.image);
            }
        } else {
            // With no image for this orientation a pending request is cleared and the view is
            // emptied, and the stored URL is left as it was.
            clearImage(holder);
        }
        holder.parallaxView.setParallaxHeight(getParallaxHeight(LayoutInflater.from(holder.image.getContext())));
        holder.closeButton.setVisibility(getCloseButtonVisibility());
    }

    private int getCloseButtonVisibility() {
        return banner.canBeClosed() ? View.VISIBLE : View.GONE;
    }

    private int getParallaxHeight(LayoutInflater layoutInflater) {
        // Both layouts are measured together on the first call; if the snippets layout measures 0,
        // the measurement is repeated on every call.
        if (snippetsHeight == 0) {
            snippetsHeight = measureLayoutHeight(layoutInflater, R.layout.mail_list_item_snippets_avatars);
            listItemHeight = measureLayoutHeight(layoutInflater, R.layout.mail_list_item);
        }
        // The height is the number of places times one row height. With 3 parallax places and a 72
        // px snippets row this is 216; compat mode multiplies the compat place count by the plain
        // list item height.
        return isCompatMode() ? banner.getParallaxCompatPlaces()* listItemHeight : banner.getParallaxPlaces() * snippetsHeight;
    }

    private boolean isCompatMode() {
        return !BaseSettingsActivity.isSnippetsAvatarsMode(context);
    }

    private int measureLayoutHeight(LayoutInflater layoutInflater,
                                    @LayoutRes int layout) {
        // Inflated without a parent and measured with UNSPECIFIED specs, so the result is the
        // layout's own wrapped height.
        View view = layoutInflater.inflate(layout, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return view.getMeasuredHeight();
    }

    private void showLoadingState(BannersAdapter.ParallaxBannerHolder holder) {
        holder.loadingIndicator.setVisibility(View.VISIBLE);
        holder.loadingBackground.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the parallax view's space, so the row does not change
        // size during loading.
        holder.parallaxView.setVisibility(View.INVISIBLE);
    }

    private void showImageLoaded(BannersAdapter.ParallaxBannerHolder holder) {
        holder.loadingIndicator.setVisibility(View.INVISIBLE);
        holder.loadingBackground.setVisibility(View.INVISIBLE);
        // The view starts fully transparent and fades in to full opacity over 1000 ms.
        holder.parallaxView.setAlpha(0.0f);
        holder.parallaxView.setVisibility(View.VISIBLE);
        holder.parallaxView.animate().alpha(1.0f).setDuration(1000).start();
    }

    @Nullable
    private AdsParallaxImage getCurrentImage() {
        // The orientation is read at bind time, so rebinding after rotation picks the other image.
        boolean portraitOrientation =
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return portraitOrientation ?
                banner.getCurrentProvider().getParallaxPortraitImage() : banner.getCurrentProvider().getParallaxLandscapeImage();
    }

    private class ImageLoadListener implements RequestListener<Drawable> {
        private final BannersAdapter.ParallaxBannerHolder holder;

        ImageLoadListener(@NonNull BannersAdapter.ParallaxBannerHolder holder) {

            this.holder = holder;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            // The views are left unchanged, and returning false lets Glide handle the failure on
            // the target as usual.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide still put the drawable into the image view after the
            // views are switched over.
            showImageLoaded(holder);
            return false;
        }
    }
}
