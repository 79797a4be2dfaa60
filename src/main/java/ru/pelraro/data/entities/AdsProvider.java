/*
 * Reads one ad network's banner settings from a Properties map. Every getter looks up its key when
 * called and converts the string then, so a missing or malformed value fails only when that getter
 * runs. Colours go through Color.parseColor, numbers through Integer.parseInt and flags through
 * Boolean.parseBoolean. The two parallax images come back null when their key is absent. Type also
 * carries the Glide RequestOptions used to load the network's avatars.
 */
package ru.pelraro.data.entities;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

import java.util.Properties;

/**
 * An ad network that fills a banner, with the settings the ad server gives for it: type, holder
 * kind, placement id, ad label, frame thickness in dp, colours as #RRGGBB and, for the banners
 * whose content the ad server gives, that content (texts and image URLs).
 */
public class AdsProvider {

    public enum Type {
        /**
         * myTarget's icons are shown as round avatars.
         */
        MY_TARGET(RequestOptions.circleCropTransform()),
        /**
         * The ad server's own banners, their content given with their settings.
         */
        RB_SERVER(new RequestOptions()),
        /**
         * Facebook's big banners, their content given by the ad server as for its own.
         */
        FACEBOOK(new RequestOptions());

        /**
         * Glide options for loading avatars: MY_TARGET's crop them to a circle, while the others
         * are default options with no transformation.
         */
        private final RequestOptions avatarDownloader;

        Type(RequestOptions avatarDownloader) {
            this.avatarDownloader = avatarDownloader;
        }

        /**
         * How the avatars of this network's banners are downloaded.
         */
        public RequestOptions getAvatarDownloader() {
            return avatarDownloader;
        }
    }

    /**
     * Only read, never written. The keys are snake_case names such as "placement_id".
     */
    private final Properties settings;

    public AdsProvider(Properties settings) {
        this.settings = settings;
    }

    public Type getType() {
        // valueOf needs the exact constant name, such as "RB_SERVER". A missing type throws
        // NullPointerException; any other string throws IllegalArgumentException.
        return Type.valueOf(settings.getProperty("type"));
    }

    /**
     * The holder kind of the banner row, as BannersAdapter names it.
     */
    public String getKind() {
        return settings.getProperty("kind");
    }

    public String getPlacementId() {
        return settings.getProperty("placement_id");
    }

    public String getAdLabel() {
        return settings.getProperty("ad_label");
    }

    public boolean isAdLabelHighlighted() {
        // parseBoolean is true only for "true", in any letter case; a missing key or any other
        // text gives false.
        return Boolean.parseBoolean(settings.getProperty("ad_label_highlighted"));
    }

    /**
     * This and the other plain string getters return null when their key is absent.
     */
    public String getTitle() {
        return settings.getProperty("title");
    }

    public String getDescription() {
        return settings.getProperty("description");
    }

    public String getCtaText() {
        return settings.getProperty("cta");
    }

    public String getImageUrl() {
        return settings.getProperty("image");
    }

    @Nullable
    public AdsParallaxImage getParallaxPortraitImage() {
        return parallaxImage("parallax_portrait_image");
    }

    @Nullable
    public AdsParallaxImage getParallaxLandscapeImage() {
        return parallaxImage("parallax_landscape_image");
    }

    @Nullable
    private AdsParallaxImage parallaxImage(String key) {
        String url = settings.getProperty(key);
        // An absent key yields null, not an image with a null URL.
        return url == null ? null : new AdsParallaxImage(url);
    }

    public int getFrameThicknessSize() {
        // Parsed on every call; a missing or non-numeric value throws NumberFormatException, as
        // parseInt(null) does.
        return Integer.parseInt(settings.getProperty("frame_thickness"));
    }

    public int getBgColor() {
        return color("bg_color");
    }

    public int getStrokeColor() {
        return color("stroke_color");
    }

    public int getSubjectTextColor() {
        return color("subject_text_color");
    }

    public int getSnippetTextColor() {
        return color("snippet_text_color");
    }

    public int getCtaColor() {
        return color("cta_color");
    }

    public int getCtaBtnBgColor() {
        return color("cta_btn_bg_color");
    }

    public int getCtaBorderColor() {
        return color("cta_border_color");
    }

    public int getAdMarkTextColor() {
        return color("ad_mark_text_color");
    }

    public int getAdMarkTextColorGoogle() {
        return color("ad_mark_text_color_google");
    }

    public int getGoogleAdLabelBgColor() {
        return color("google_ad_label_bg_color");
    }

    public int getAvatarBorderColor() {
        return color("avatar_border_color");
    }

    public int getProgressColor() {
        return color("progress_color");
    }

    public int getProgressTextColor() {
        return color("progress_text_color");
    }

    public int getProgressTextFrameColor() {
        return color("progress_text_frame_color");
    }

    private int color(String key) {
        // parseColor accepts #RRGGBB, #AARRGGBB and a few colour names. "#FF0000" gives opaque red
        // 0xFFFF0000, and an unparsable string throws IllegalArgumentException.
        return Color.parseColor(settings.getProperty(key));
    }
}
