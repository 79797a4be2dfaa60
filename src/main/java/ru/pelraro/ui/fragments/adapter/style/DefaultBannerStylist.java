/*
 * Styles a static banner with the current provider's colors. applyStyle first swaps in a fresh
 * container background, keeping the padding, and tints the progress text and spinner. It then
 * colors the stroke layer inside the container background and sets the text colors. Last, it
 * styles the call-to-action button and the optional Google ad label. The setters choose the
 * drawables and the label visibility, and they must be called before applyStyle.
 */
package ru.pelraro.ui.fragments.adapter.style;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.utils.ViewUtils;

public class DefaultBannerStylist implements BannerStylist<BannersAdapter.StaticBannerHolder> {
    @DrawableRes
    private int backgroundRes = R.drawable.selectable_item_bg_border;
    @DrawableRes
    private int buttonBgRes = R.drawable.banner_button_bg;
    @NonNull
    private final AdvertisingBanner banner;
    /**
     * Defaults to GONE, so the Google ad label stays hidden unless setAdLabelVisibility changes
     * it.
     */
    private int adLabelVisibility = View.GONE;
    @NonNull
    private final Context context;

    private DefaultBannerStylist(@NonNull Context context, @NonNull AdvertisingBanner banner) {
        this.banner = banner;
        this.context = context;
    }

    public static DefaultBannerStylist create(@NonNull AdvertisingBanner banner,
                                              @NonNull Context context) {
        return new DefaultBannerStylist(context, banner);
    }

    public DefaultBannerStylist setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public DefaultBannerStylist setButtonBgRes(@DrawableRes int buttonBgRes) {
        this.buttonBgRes = buttonBgRes;
        return this;
    }

    public DefaultBannerStylist setAdLabelVisibility(int adLabelVisibility) {
        this.adLabelVisibility = adLabelVisibility;
        return this;
    }

    @Override
    public void applyStyle(BannersAdapter.StaticBannerHolder holder) {
        // This must run first, because applyLayerColors reads the container's background and has
        // to color the freshly set drawable.
        resetBackground(holder);
        applyProgressColors(holder);
        // mutate keeps these color changes on this view instead of every view drawn from the same
        // resource. The frame thickness arrives in dp and is passed to applyLayerColors in pixels.
        applyLayerColors(holder.getContainer().getBackground().mutate(),
                ViewUtils.dpToPx(getFrameThickness(), context),
                getStrokeColor(),
                getBgColor());
        holder.ctaButton.setTextColor(getProvider().getCtaColor());
        holder.subject.setTextColor(getProvider().getSubjectTextColor());
        holder.snippet.setTextColor(getProvider().getSnippetTextColor());

        holder.ctaButton.setBackgroundResource(buttonBgRes);
        // Some holders have no Google label, and for those this whole step is skipped.
        if (holder.googleAdLabel != null) {
            holder.googleAdLabel.setTextColor(getProvider().getAdMarkTextColorGoogle());
            holder.googleAdLabel.setBackgroundColor(getProvider().getGoogleAdLabelBgColor());
            holder.googleAdLabel.setVisibility(adLabelVisibility);
        }

        // The stroke width comes from a dimension resource and is applied only when the button
        // background is a GradientDrawable.
        if (holder.ctaButton.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) holder.ctaButton.getBackground().mutate()).setStroke(holder.itemView.getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.action_bar_divider_top_margin),
                    getCtaBorderColor());
        }
        // applyButtonStyle casts without checking, so buttonBgRes must inflate to a
        // GradientDrawable or this line throws.
        applyButtonStyle(context,
                holder.ctaButton.getBackground(),
                getProvider().getCtaBtnBgColor(),
                getCtaBorderColor());
    }

    // Replaces the background while keeping the current padding
    private void resetBackground(BannersAdapter.StaticBannerHolder holder) {
        // The padding is saved before the swap because setting a background resource can replace
        // the view's padding with the drawable's own.
        Rect imageRect = ViewUtils.getPadding(holder.getContainer());
        holder.getContainer().setBackgroundResource(backgroundRes);
        ViewUtils.setPadding(holder.getContainer(), imageRect);
    }

    private void applyProgressColors(BannersAdapter.StaticBannerHolder holder) {
        holder.progressText.setTextColor(getProgressTextColor());
        holder.progressText.getBackground().mutate().setTint(getProgressTextFrameColor());
        holder.progressBar.getIndeterminateDrawable().setColorFilter(getProgressColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The drawable must be a LayerDrawable whose R.id.child layer is itself a LayerDrawable
     * holding a GradientDrawable under R.id.stroke. Any other structure fails with a cast or null
     * error.
     */
    private void applyLayerColors(Drawable layerDrawable, int frameSize, int strokeColor, int frameColor) {
        LayerDrawable backgroundDrawable = (LayerDrawable) layerDrawable;
        Drawable child = backgroundDrawable.findDrawableByLayerId(R.id.child);
        Drawable stroke = ((LayerDrawable) child).findDrawableByLayerId(R.id.stroke);
        GradientDrawable border = (GradientDrawable) stroke;
        border.setStroke(frameSize, strokeColor);
        border.setColor(frameColor);
    }

    /**
     * This does not mutate the drawable itself. Whenever the cast succeeds, the instanceof branch
     * in applyStyle has already mutated it, so these changes stay on this button.
     */
    private void applyButtonStyle(Context context, Drawable buttonBackground, int frameColor, int borderColor) {
        GradientDrawable buttonDrawable = (GradientDrawable) buttonBackground;
        int thickness = context.getResources().getDimensionPixelSize(R.dimen.action_bar_divider_top_margin);
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.top_bar_counter_stroke_thickness);
        buttonDrawable.setStroke(thickness, borderColor);
        buttonDrawable.setCornerRadius(cornerRadius);
        buttonDrawable.setColor(frameColor);
    }

    private int getFrameThickness() {
        return getProvider().getFrameThicknessSize();
    }

    /**
     * These protected color getters let a subclass supply other colors without touching
     * applyStyle.
     */
    @ColorInt
    protected int getStrokeColor() {
        return getProvider().getStrokeColor();
    }

    @ColorInt
    protected int getBgColor() {
        return getProvider().getBgColor();
    }

    @ColorInt
    protected int getProgressTextColor() {
        return getProvider().getProgressTextColor();
    }

    @ColorInt
    protected int getProgressTextFrameColor() {
        return getProvider().getProgressTextFrameColor();
    }

    @ColorInt
    protected int getProgressColor() {
        return getProvider().getProgressColor();
    }

    @ColorInt
    protected int getCtaBorderColor() {
        return getProvider().getCtaBorderColor();
    }

    AdsProvider getProvider() {
        return banner.getCurrentProvider();
    }
}
