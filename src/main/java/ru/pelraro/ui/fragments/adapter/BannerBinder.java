/*
 * Base for the objects that bind one advertising banner into a BannersAdapter row. bind stores the
 * holder and refreshes it. Refreshing applies every registered stylist and content provider whose
 * holder class matches the holder, in registration order. Subclasses load the content, call
 * bindContentView when the ad is shown and call notifyLoadComplete so the adapter rebinds the row.
 * onUnbind clears the holder when the row is recycled. Items registered while a holder is bound
 * are also applied to it at once.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.style.BannerStylist;

/**
 * Binds one banner into the row that BannersAdapter shows it in. The banner's stylists and content
 * providers are kept by the holder class they serve, and the bound holder gets each one kept for a
 * class it is an instance of.
 */
public abstract class BannerBinder<T extends BannersAdapter.BannerHolder> {

    /**
     * Told when a banner's ad has loaded into its row, so the row is bound again.
     */
    public interface OnAdLoadCompleteListener {
        void onAdLoadComplete(BannerBinder<?> binder);
    }

    /**
     * Items kept by holder class. put replaces the item kept for that class and applies it at once
     * to a bound holder of that class.
     */
    public class Registry<V> {
        /**
         * LinkedHashMap keeps the order of first insertion, so items apply in that order; a second
         * put for the same class swaps the item but keeps its place.
         */
        private final Map<Class<?>, V> items = new LinkedHashMap<>();
        private final BiConsumer<V, BannersAdapter.BannerHolder> apply;

        Registry(BiConsumer<V, BannersAdapter.BannerHolder> apply) {
            this.apply = apply;
        }

        public Registry<V> put(Class<? extends BannersAdapter.BannerHolder> holderClass, V item) {
            items.put(holderClass, item);
            // holder is the enclosing binder's current holder; when none is bound,
            // isInstance(null) is false and the item waits for the next bind.
            if (holderClass.isInstance(holder)) {
                apply.accept(item, holder);
            }
            return this;
        }

        void applyTo(BannersAdapter.BannerHolder target) {
            items.forEach((holderClass, item) -> {
                // Matching is by isInstance, so an item kept for StaticBannerHolder also applies
                // to an AvatarHolder, which extends it.
                if (holderClass.isInstance(target)) {
                    apply.accept(item, target);
                }
            });
        }
    }

    private final Context context;
    private final AdvertisingBanner banner;
    private final OnAdLoadCompleteListener listener;
    @SuppressWarnings("unchecked")
    private final Registry<BannerStylist<?>> stylists =
            new Registry<>((stylist, target) -> ((BannerStylist<BannersAdapter.BannerHolder>) stylist).applyStyle(target));
    private final Registry<BannerContentProvider> contentProviders = new Registry<>(BannerContentProvider::bind);
    @Nullable
    private T holder;
    @Nullable
    private T boundHolder;

    protected BannerBinder(@NonNull Context context, @NonNull AdvertisingBanner banner,
                           OnAdLoadCompleteListener listener) {
        this.context = context;
        this.banner = banner;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void bind(BannersAdapter.BannerHolder holder) {
        // The cast to T is erased at run time, so a holder of another class fails only where T's
        // members are used.
        this.holder = (T) holder;
        refresh();
    }

    /**
     * Starts loading the banner's content unless that was done; BannersAdapter calls it once it has
     * the banner, before any row shows it.
     */
    abstract void refreshIfNotLoaded();

    /**
     * Brings the bound row up to date.
     */
    protected void refresh() {
        updateViews();
    }

    /**
     * Applies the kept stylists and content providers to the bound holder.
     */
    protected void updateViews() {
        if (holder != null) {
            stylists.applyTo(holder);
            contentProviders.applyTo(holder);
        }
    }

    /**
     * Shows the content view: the banner counts as bound to this holder until it is unbound.
     */
    protected void bindContentView(View contentView, T holder) {
        contentView.setVisibility(View.VISIBLE);
        boundHolder = holder;
    }

    protected boolean isBannerBound() {
        // Both must be set and the same object, so a rebind into another holder reads false until
        // bindContentView runs for it.
        return holder != null && holder == boundHolder;
    }

    /**
     * Called when the row's holder goes back to the list for another item.
     */
    protected void onUnbind() {
        holder = null;
        // With both cleared, updateViews does nothing until bind supplies a new holder.
        boundHolder = null;
    }

    /**
     * Registers the bound row's views with the ad network, for those that count shows and clicks.
     */
    public void registerViews() {
    }

    protected void notifyLoadComplete() {
        // The listener is the BannersAdapter, which notifies this banner's row as changed, and
        // that leads to a new bind.
        listener.onAdLoadComplete(this);
    }

    public Registry<BannerStylist<?>> getStylists() {
        return stylists;
    }

    public Registry<BannerContentProvider> getContentProviders() {
        return contentProviders;
    }

    @Nullable
    protected T getHolder() {
        return holder;
    }

    protected AdvertisingBanner getBanner() {
        return banner;
    }

    protected AdsProvider getProvider() {
        // The provider is read from the banner on each call, not kept here.
        return banner.getCurrentProvider();
    }

    protected Context getContext() {
        return context;
    }

    public int getPosition() {
        return banner.getPosition();
    }

    protected boolean getMediation() {
        return banner.hasMediation();
    }

    protected String getAdLabel() {
        return getProvider().getAdLabel();
    }
}
