/*
 * Loads one myTarget native ad for a banner slot, binds it into a static banner holder, and logs
 * analytics events for the request and the response. requestAd creates the NativeAd and starts the
 * load. The SDK answers through TargetNativeAdListener, which sets either adLoaded or loadFailed
 * on the binder. refresh then picks what to show from that state in order: no request yet gives a
 * placeholder, a loaded but unbound ad gets bound, and a failure is reported. Stylists and content
 * providers, keyed by holder class, are built from the ad whenever it is bound.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.Analytics;
import ru.pelraro.analytics.AnalyticsLogger;
import ru.pelraro.analytics.DummyContext;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.logic.content.MyTargetAdImpl;
import ru.pelraro.ui.fragments.adapter.style.AvatarBannerStylist;
import ru.pelraro.ui.fragments.adapter.style.BannerWithAdLabelStylist;
import ru.pelraro.ui.fragments.adapter.style.BannerWithPaddingStylist;
import ru.pelraro.ui.fragments.adapter.style.DefaultBannerStylist;

public class MyTargetBannerBinder extends ExternalProviderStaticBannerBinder<BannersAdapter.StaticBannerHolder> {
    /**
     * One listener per binder, created with it and reused by every request; it reaches the binder
     * only through a weak reference.
     */
    private final TargetNativeAdListener listener = new TargetNativeAdListener(this);

    @Nullable
    private NativeAd nativeAd;

    /**
     * Set only by an SDK load that carries a non-null banner; refresh and registerViews check it
     * before binding or registering the ad.
     */
    private boolean adLoaded;
    /**
     * Set when the SDK reports no ad or a load without a banner; refresh then reports a loading
     * error whenever neither earlier branch applies.
     */
    private boolean loadFailed;

    protected MyTargetBannerBinder(@NotNull Context context, @NotNull AdvertisingBanner advertisingBanner, @NotNull AdLocation.Type locationType, OnAdLoadCompleteListener listener) {
        super(context, advertisingBanner, locationType, listener);
    }

    /**
     * Returns multi-line key: value text for the loaded banner, or ads_not_found while no ad has
     * been requested or the ad has no banner.
     */
    @Override
    protected String describeBanner() {
        if (nativeAd != null) {
            NativePromoBanner banner = nativeAd.getBanner();
            if (banner != null) {
                return buildBannerDescription(banner);
            }
        }
        return "ads_not_found";
    }

    @NonNull
    private String buildBannerDescription(NativePromoBanner banner) {
        // Icon and image may be absent, so their URLs print as null; with no icon the line reads
        // iconUrl: null.
        return "placementId: " + getPlacementId() + "\n" +
            "title: " + banner.getTitle() + "\n" +
            "body: " + banner.getDescription() + "\n" +
            "btnTitle: " + banner.getCtaText() + "\n" +
            "iconUrl: " + (banner.getIcon() == null ? null : banner.getIcon().getUrl()) + "\n" +
            "imageUrl: " + (banner.getImage() != null ? banner.getImage().getUrl() : null) + "\n" +
            "subcategory: " + banner.getSubCategory() + "\n" +
            "rating: " + banner.getRating();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // A null nativeAd means no request was made yet, so a placeholder is shown. A request
        // still in flight matches none of the branches and leaves the views as they are.
        if (isNotLoaded()) {
            bindPlaceholder();
        } else if (isAdLoaded() && !isBannerBound()) {
            bindBannerHolder();
        } else if (hasLoadFailed()) {
            reportError("loading");
        }
    }

    private void bindBannerHolder() {
        if (getHolder() != null) {
            bindContentView(getHolder().contentView, getHolder());
            getHolder().reset();
            updateViews();
            getHolder().actionButton.setEnabled(isClickEnabled());
            getHolder().adView.setEnabled(isClickEnabled());
            logBannerBind(getHolder(), getProvider().getType().name(), collectLoadedAssets(), getPlacementId());
            if (nativeAd != null) {
                bindStylists(nativeAd);
                bindContentProviders(nativeAd);
            }
        }
    }

    /**
     * Builds the comma-joined asset list for the bind log. Title, snippet, button text and icon
     * are passed to addIfPresent in that order, each with its label; with no ad or banner, every
     * value passed is null.
     */
    private String collectLoadedAssets() {
        ArrayList<String> assets = new ArrayList<>();
        NativePromoBanner banner = nativeAd == null ? null : nativeAd.getBanner();
        addIfPresent(assets, banner == null ? null : banner.getTitle(), "title");
        addIfPresent(assets, banner == null ? null : banner.getDescription(), "snippet");
        addIfPresent(assets, banner == null ? null : banner.getCtaText(), "btnTitle");
        addIfPresent(assets, banner != null ? banner.getIcon() : null, "icon");
        return TextUtils.join(",", assets);
    }

    private String getPlacementId() {
        return getProvider().getPlacementId();
    }

    @Override
    void refreshIfNotLoaded() {
        // Starts a load only when no NativeAd exists, so an ad that is pending, loaded or failed
        // is not requested again from here.
        if (isNotLoaded()) {
            loadAd();
        }
    }

    private boolean isNotLoaded() {
        return nativeAd == null;
    }

    private boolean hasLoadFailed() {
        return loadFailed;
    }

    @Override
    protected boolean isAdLoaded() {
        return adLoaded;
    }

    public void registerViews() {
        BannersAdapter.StaticBannerHolder holder = getHolder();
        // The ad view is registered with the SDK only after a successful load and while a holder
        // is attached; onUnbind undoes this before the base class unbinds.
        if (isAdLoaded() && holder != null && nativeAd != null) {
            nativeAd.registerView(holder.adView);
        }
    }

    @Override
    protected void onUnbind() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
        super.onUnbind();
    }

    @Override
    @Analytics
    protected void requestAd() {
        // The placement id must be a decimal integer string, otherwise Integer.parseInt throws
        // NumberFormatException. The SDK gets the application context rather than the binder's
        // context. Each call replaces any earlier NativeAd.
        nativeAd = new NativeAd(Integer.parseInt(getPlacementId()), getContext().getApplicationContext());
        nativeAd.setListener(listener);
        nativeAd.load();

        Context context = getContext();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("position", String.valueOf(getPosition()));
        params.put("mediation", String.valueOf(getMediation()));
        // Analytics events are skipped when the context is a DummyContext; the same check guards
        // both receive events below.
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.from(context).logEvent("Ad_MT_Request_Event", params);
        }
    }

    /**
     * The SDK keeps this listener, but the listener holds the binder only weakly, so it does not
     * keep the binder reachable. Once the binder is collected, the forwarding callbacks return
     * without effect.
     */
    private static class TargetNativeAdListener implements NativeAd.NativeAdListener {
        private final WeakReference<MyTargetBannerBinder> binderRef;

        public TargetNativeAdListener(MyTargetBannerBinder binder) {
            binderRef = new WeakReference<>(binder);
        }

        @Override
        public void onLoad(NativeAd nativeAd) {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }

            // A load without a banner counts as a failure, because bindStylists reads the banner
            // without a null check.
            if (nativeAd.getBanner() == null) {
                binder.onAdError("banner_is_null", nativeAd);
                return;
            }

            binder.onAdLoaded(nativeAd);
        }

        @Override
        public void onNoAd(String reason, NativeAd nativeAd) {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }

            binder.onAdError(reason, nativeAd);
        }

        @Override
        public void onShow(@NonNull NativeAd nativeAd) {

        }

        @Override
        public void onVideoComplete(@NonNull NativeAd nativeAd) {

        }

        @Override
        public void onVideoPause(@NonNull NativeAd nativeAd) {

        }

        @Override
        public void onVideoPlay(@NonNull NativeAd nativeAd) {

        }

        @Override
        public void onClick(NativeAd nativeAd) {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }

            binder.onAdClicked(nativeAd);
        }
    }

    @Analytics
    private void onAdError(@Analytics.Param String error, NativeAd nativeAd) {
        // The failure is marked before it is reported, so later refresh calls keep reporting it.
        // String.valueOf turns a null reason into the text null in error_code.
        loadFailed = true;
        reportError("loading");
        Context context = getContext();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("status", "error");
        params.put("position", String.valueOf(getPosition()));
        params.put("mediation", String.valueOf(getMediation()));
        params.put("error_code", String.valueOf(error));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.from(context).logEvent("Ad_MT_Receive_Event", params);
        }
    }

    @Analytics
    private void onAdLoaded(NativeAd nativeAd) {
        adLoaded = true;
        // With no holder attached, only the load is recorded. Stylists and content providers then
        // come from bindBannerHolder on a later refresh, and notifyLoadComplete is not called.
        if (getHolder() != null) {
            bindStylists(nativeAd);
            bindContentProviders(nativeAd);
            notifyLoadComplete();
        }
        Context context = getContext();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("status", "ok");
        params.put("position", String.valueOf(getPosition()));
        params.put("mediation", String.valueOf(getMediation()));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.from(context).logEvent("Ad_MT_Receive_Event", params);
        }
    }

    private void bindStylists(NativeAd ad) {
        NativePromoBanner banner = ad.getBanner();
        // The icon URL is null when the banner has no icon; the other stylists are built from the
        // advertising banner alone.
        String iconUrl = banner.getIcon() != null ? banner.getIcon().getUrl() : null;
        getStylists()
            .put(BannersAdapter.StaticBannerHolder.class, DefaultBannerStylist.create(getBanner(), getContext()))
            .put(BannersAdapter.AvatarHolder.class, AvatarBannerStylist.create(getBanner()).setImageUrl(iconUrl))
            .put(BannersAdapter.BannerWithAdLabel.class, BannerWithAdLabelStylist.create(getBanner()))
            .put(BannersAdapter.BigBannerHolder.class, BannerWithPaddingStylist.create(getBanner(), getContext()));
    }

    private void bindContentProviders(NativeAd ad) {
        // The three myTarget providers share one MyTargetAdImpl wrapping the ad; the ad-label
        // provider uses only getAdLabel.
        MyTargetAdImpl impl = MyTargetAdImpl.from(ad);
        getContentProviders()
            .put(BannersAdapter.StaticBannerHolder.class, new MyTargetBannerContentProvider(impl))
            .put(BannersAdapter.AvatarHolder.class, new MyTargetAvatarBannerContentProvider(impl))
            .put(BannersAdapter.BannerWithAdLabel.class, BannerWithAdLabelContentProvider.create().setAdLabel(getAdLabel()))
            .put(BannersAdapter.RbServerBigBannerHolder.class, BigMyTargetBannerContentProvider.create(impl));
    }

    private void onAdClicked(NativeAd nativeAd) {
    }
}
