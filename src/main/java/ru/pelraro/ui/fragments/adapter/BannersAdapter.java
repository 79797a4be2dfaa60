/*
 * Merges an inner adapter's rows with ad banner rows into one RecyclerView list. Each banner gets
 * a BannerBinder chosen by its provider type, and the binders are kept sorted by banner position.
 * A banner shows only once enough rows exist to reach its position. Each list position is resolved
 * on demand: bannerAt looks for a banner there, and otherwise rowPosition maps the position back
 * to the inner adapter. Closing a banner moves it into closed, which shifts the banners after it
 * up by one. Banner view types are negative, and onCreateViewHolder routes non-negative types to
 * the inner adapter.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.view.ParallaxView;

/**
 * Wraps a list's adapter and puts the ad banners among its rows, each at its position once the
 * rows reach it. A banner's row is of the holder kind its current provider names, and is bound
 * through the binder of that provider's type.
 */
public class BannersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BannerBinder.OnAdLoadCompleteListener {

    /**
     * The banner rows' holder kinds with their layouts; a kind's view type is -1 - its ordinal.
     */
    enum Kind {
        /**
         * The order matters, because the ordinal sets the view type: AVATAR is -1 and FACEBOOK_BIG
         * is -5. BIG and FACEBOOK_BIG share a layout but build different holders.
         */
        AVATAR(R.layout.banner_avatar, AvatarHolder::new),
        BIG(R.layout.banner_big, RbServerBigBannerHolder::new),
        CAROUSEL(R.layout.banner_carousel, RbServerCarouselBannerHolder::new),
        PARALLAX(R.layout.banner_parallax, ParallaxBannerHolder::new),
        FACEBOOK_BIG(R.layout.banner_big, FacebookBigBannerHolder::new);

        final int layout;
        /**
         * Builds the holder from the inflated layout.
         */
        final Function<View, BannerHolder> holder;

        Kind(int layout, Function<View, BannerHolder> holder) {
            this.layout = layout;
            this.holder = holder;
        }
    }

    /**
     * The inner adapter; its positions count only the non-banner rows.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows;
    /**
     * Open banners, kept sorted by position once the constructor finishes; close removes a banner
     * from here.
     */
    final List<BannerBinder<?>> binders = new ArrayList<>();
    /**
     * Banners the user closed; they are read only by positionOf, to shift the banners after them.
     */
    private final List<BannerBinder<?>> closed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public BannersAdapter(Context context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> rows,
                          List<AdvertisingBanner> banners) {
        // The unchecked cast lets the inner adapter be handed plain ViewHolders, which are the
        // holders it created for its own view types.
        this.rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows;
        // A full data change of the inner adapter refreshes the whole merged list, since every
        // banner's and row's position depends on its count.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        for (AdvertisingBanner banner : banners) {
            // The binder follows the provider type: MY_TARGET gets a MyTargetBannerBinder for the
            // message list location, and RB_SERVER and FACEBOOK share RbServerBannerBinder.
            BannerBinder<?> binder = switch (banner.getCurrentProvider().getType()) {
                case MY_TARGET -> new MyTargetBannerBinder(context, banner, AdLocation.Type.MESSAGE_LIST, this);
                case RB_SERVER, FACEBOOK -> new RbServerBannerBinder(context, banner, this);
            };
            binders.add(binder);
            // Loading starts for every banner at construction, whether or not the rows reach its
            // position yet.
            binder.refreshIfNotLoaded();
        }
        // shownBanners relies on this order; banners given at 5 and then 2 are kept as 2, 5.
        binders.sort(Comparator.comparingInt(BannerBinder::getPosition));
    }

    /**
     * A banner's place in the list: its position, less one for each closed banner before it.
     */
    private int positionOf(BannerBinder<?> binder) {
        int position = binder.getPosition();
        // Example: with closed banners at 2 and 7, a banner at 9 sits at 9 - 1 = 8, because only
        // the one at 2 is before it.
        for (BannerBinder<?> gone : closed) {
            if (gone.getPosition() < binder.getPosition()) {
                position--;
            }
        }
        return position;
    }

    /**
     * Takes a banner's row out of the list; the items after it move up by one.
     */
    private void close(BannerBinder<?> binder) {
        // Worked out before the lists change; this adjusted position is the row that RecyclerView
        // drops.
        int position = positionOf(binder);
        binders.remove(binder);
        closed.add(binder);
        // Telling RecyclerView only this row went lets later items move up without a full rebind.
        notifyItemRemoved(position);
    }

    /**
     * The banners the rows reach: a banner shows when no more items than its position are before it.
     */
    private List<BannerBinder<?>> shownBanners() {
        List<BannerBinder<?>> shown = new ArrayList<>();
        for (BannerBinder<?> binder : binders) {
            // Each banner already shown adds one row. With 3 rows and banners at 0, 4 and 6: 0 <=
            // 3 shows, 4 <= 3+1 shows, and 6 > 3+2 does not.
            if (positionOf(binder) <= rows.getItemCount() + shown.size()) {
                shown.add(binder);
            }
        }
        return shown;
    }

    @Nullable
    private BannerBinder<?> bannerAt(int position) {
        // Every call recomputes shownBanners, so the cost grows with the number of banners.
        for (BannerBinder<?> binder : shownBanners()) {
            if (positionOf(binder) == position) {
                return binder;
            }
        }
        return null;
    }

    private int rowPosition(int position) {
        // Example: 4 rows with banners shown at 0 and 4; position 3 maps to row 3 - 1 = 2, and
        // position 5 maps to row 5 - 2 = 3. A banner exactly at the position is handled by
        // bannerAt first.
        int row = position;
        for (BannerBinder<?> binder : shownBanners()) {
            if (positionOf(binder) < position) {
                row--;
            }
        }
        return row;
    }

    @Override
    public int getItemCount() {
        // Only reachable banners count: with no rows, banners at 0 and 1 both show, but of banners
        // at 0 and 2 only the first does.
        return rows.getItemCount() + shownBanners().size();
    }

    @Override
    public int getItemViewType(int position) {
        BannerBinder<?> banner = bannerAt(position);
        // The Kind name is upper-cased with Locale.ROOT, so the match does not depend on the
        // device locale; an unknown name makes valueOf throw IllegalArgumentException.
        return banner == null ? rows.getItemViewType(rowPosition(position))
                : -1 - Kind.valueOf(banner.getProvider().getKind().toUpperCase(Locale.ROOT)).ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Negative types are decoded back to a Kind: -3 gives values()[2], which is CAROUSEL.
        if (viewType >= 0) {
            return rows.onCreateViewHolder(parent, viewType);
        }
        Kind kind = Kind.values()[-1 - viewType];
        // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
        return kind.holder.apply(LayoutInflater.from(parent.getContext()).inflate(kind.layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerBinder<?> banner = bannerAt(position);
        if (banner == null) {
            // Inner rows bind at their own position, using a holder the inner adapter created for
            // that view type.
            rows.onBindViewHolder(holder, rowPosition(position));
        } else {
            // registerViews runs after bind, so a subclass sees the new holder.
            banner.bind((BannerHolder) holder);
            banner.registerViews();
            // Only parallax banners have a close button. The listener is set on each bind, so it
            // refers to the banner now in this holder.
            if (holder instanceof ParallaxBannerHolder) {
                ((ParallaxBannerHolder) holder).closeButton.setOnClickListener(view -> close(banner));
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Unbinds any binder that still holds this holder, so a banner stops updating a row that
        // is reused for other data.
        for (BannerBinder<?> binder : binders) {
            if (binder.getHolder() == holder) {
                binder.onUnbind();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Banner holders are not the inner adapter's, so attach and detach events are forwarded
        // only for its own rows.
        if (!(holder instanceof BannerHolder)) {
            rows.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof BannerHolder)) {
            rows.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAdLoadComplete(BannerBinder<?> binder) {
        // Binders call this when their ad loads; notifyItemChanged makes RecyclerView bind the row
        // again, which ends in BannerBinder.bind.
        notifyItemChanged(positionOf(binder));
    }

    public abstract static class BannerHolder extends RecyclerView.ViewHolder {
        protected BannerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A banner row: its content (subject, snippet, call to action) over the loading state, in a
     * framed container. The whole row is the ad's view.
     */
    public static class StaticBannerHolder extends BannerHolder {
        public final View contentView;
        public final View actionButton;
        public final View adView;
        public final TextView ctaButton;
        public final TextView subject;
        public final TextView snippet;
        /**
         * Null when the layout has no view with that id, since findViewById then returns null.
         */
        @Nullable
        public final TextView googleAdLabel;
        public final TextView progressText;
        public final ProgressBar progressBar;

        public StaticBannerHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            actionButton = itemView.findViewById(R.id.action_button);
            adView = itemView;
            ctaButton = itemView.findViewById(R.id.cta_button);
            subject = itemView.findViewById(R.id.subject);
            snippet = itemView.findViewById(R.id.snippet);
            googleAdLabel = itemView.findViewById(R.id.google_ad_label);
            progressText = itemView.findViewById(R.id.progress_text);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }

        public View getContainer() {
            return itemView;
        }

        /**
         * Leaves the loading state.
         */
        public void reset() {
            // Hides only the progress views and leaves the content's visibility as it is.
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    public static class BannerWithAdLabel extends StaticBannerHolder {
        public final TextView adLabel;

        public BannerWithAdLabel(View itemView) {
            super(itemView);
            // Subclasses reuse this view under other names.
            adLabel = itemView.findViewById(R.id.ad_label);
        }
    }

    public static class AvatarHolder extends BannerWithAdLabel {
        public final ImageView avatar;

        public AvatarHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }

    /**
     * A banner with a big picture in a frame, and its button bar below.
     */
    public static class BigBannerHolder extends AvatarHolder {
        private final View imageFrame;
        private final RelativeLayout actionLayout;

        public BigBannerHolder(View itemView) {
            super(itemView);
            imageFrame = itemView.findViewById(R.id.image_frame);
            actionLayout = itemView.findViewById(R.id.action_layout);
        }

        public View getImageFrame() {
            return imageFrame;
        }

        public RelativeLayout getActionLayout() {
            return actionLayout;
        }
    }

    /**
     * A big banner whose picture is an image.
     */
    public static class RbServerBigBannerHolder extends BigBannerHolder {
        public final ImageView image;

        public RbServerBigBannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * A big banner of Facebook's: its ad label is the ad mark, plain or on a badge.
     */
    public static class FacebookBigBannerHolder extends RbServerBigBannerHolder {
        public final TextView adMark;

        public FacebookBigBannerHolder(View itemView) {
            super(itemView);
            // The same view as adLabel under another name, so text set through either shows in
            // both.
            adMark = adLabel;
        }
    }

    /**
     * A banner whose cards run in a frame, with its button bar and its ad label, the carousel label,
     * on the frame's bottom edge.
     */
    public static class RbServerCarouselBannerHolder extends BannerWithAdLabel {
        public final TextView carouselLabel;
        private final View carouselFrame;
        private final RelativeLayout carouselActionLayout;

        public RbServerCarouselBannerHolder(View itemView) {
            super(itemView);
            // carouselLabel is adLabel, so the text from BannerWithAdLabelContentProvider lands on
            // the carousel label.
            carouselLabel = adLabel;
            carouselFrame = itemView.findViewById(R.id.carousel_frame);
            carouselActionLayout = itemView.findViewById(R.id.carousel_action_layout);
        }

        public View getCarouselFrame() {
            return carouselFrame;
        }

        public RelativeLayout getCarouselActionLayout() {
            return carouselActionLayout;
        }
    }

    /**
     * A banner whose image shows in a parallax window over its loading state, with a close button.
     * Its extras keep what the banner's content needs between binds.
     */
    public static class ParallaxBannerHolder extends BannerHolder {
        public final ImageView image;
        public final ParallaxView parallaxView;
        public final View closeButton;
        public final View loadingIndicator;
        public final View loadingBackground;
        /**
         * Created with the holder and never replaced, so its contents live as long as the holder,
         * across binds of different banners.
         */
        private final Bundle extras = new Bundle();

        public ParallaxBannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            parallaxView = itemView.findViewById(R.id.parallax);
            closeButton = itemView.findViewById(R.id.close_button);
            loadingIndicator = itemView.findViewById(R.id.loading_indicator);
            loadingBackground = itemView.findViewById(R.id.loading_background);
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
