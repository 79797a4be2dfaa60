/*
 * Base binder for static banners that an outside ad network loads. Subclasses request the ad in
 * requestAd, report arrival through isAdLoaded and describe the ad for logs, and loadAd and
 * isClickEnabled go through those. While the ad is unloaded, and after the row is recycled, the
 * row shows the progress views with the content hidden. Errors and binds are logged under one tag.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdvertisingBanner;

/**
 * Binds a static banner whose ad an outside network loads: its row shows the placeholder until
 * the ad is bound, and takes clicks only once the ad is loaded.
 */
public abstract class ExternalProviderStaticBannerBinder<T extends BannersAdapter.StaticBannerHolder>
        extends BannerBinder<T> {

    private static final String TAG = "Banners";

    /**
     * Where the ad is placed; it appears only in error logs.
     */
    private final AdLocation.Type locationType;

    protected ExternalProviderStaticBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner banner,
                                                 @NonNull AdLocation.Type locationType,
                                                 OnAdLoadCompleteListener listener) {
        super(context, banner, listener);
        this.locationType = locationType;
    }

    /**
     * Asks the network for the ad; it answers later.
     */
    protected abstract void requestAd();

    protected abstract boolean isAdLoaded();

    protected void loadAd() {
        requestAd();
    }

    protected boolean isClickEnabled() {
        // Clicks follow the load state alone, so they turn on as soon as the ad arrives.
        return isAdLoaded();
    }

    /**
     * Shows the loading state in place of the content.
     */
    protected void bindPlaceholder() {
        // Requires a bound holder: getHolder returns null after onUnbind, and this line would then
        // throw NullPointerException.
        T holder = getHolder();
        // INVISIBLE rather than GONE keeps the content's space, so the row keeps its height while
        // loading.
        holder.contentView.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
    }

    /**
     * The holder goes back to the list in its loading state, showing no ad of this banner.
     */
    @Override
    protected void onUnbind() {
        // The placeholder goes first, while the holder is still set, because super clears it.
        bindPlaceholder();
        super.onUnbind();
    }

    /**
     * Adds the asset's name to the list when the ad carries the asset.
     */
    protected static void addIfPresent(List<String> assets, @Nullable Object asset, String name) {
        if (asset != null) {
            // Example: an ad with an icon and no image, checked for both, adds only the icon's
            // name.
            assets.add(name);
        }
    }

    protected abstract String describeBanner();

    protected void reportError(String stage) {
        Log.e(TAG, "Banner " + getPosition() + " of " + locationType + " failed " + stage + ": " + describeBanner());
    }

    protected void logBannerBind(T holder, String provider, String assets, String placementId) {
        Log.d(TAG, "Bound " + provider + " " + placementId + " at " + getPosition() + " into "
                + holder.getClass().getSimpleName() + ": " + assets);
    }
}
