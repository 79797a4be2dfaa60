/*
 * Stand-in for the myTarget SDK's native ad content (com.my.target.nativeads.banners
 * .NativePromoBanner) and its images, with the members the app calls.
 */
package com.my.target.nativeads.banners;

import java.util.Properties;

public class NativePromoBanner {

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Properties slots;
    private final String prefix;

    /**
     * The ad of the keys that start with prefix; its images are files beside the slots.
     */
    public NativePromoBanner(Properties slots, String prefix) {
        this.slots = slots;
        this.prefix = prefix;
    }

    public String getTitle() {
        return slots.getProperty(prefix + "title");
    }

    public String getDescription() {
        return slots.getProperty(prefix + "description");
    }

    public String getCtaText() {
        return slots.getProperty(prefix + "cta");
    }

    public String getSubCategory() {
        return slots.getProperty(prefix + "subcategory");
    }

    public float getRating() {
        return Float.parseFloat(slots.getProperty(prefix + "rating", "0"));
    }

    public Image getIcon() {
        return image("icon");
    }

    public Image getImage() {
        return image("image");
    }

    private Image image(String key) {
        String file = slots.getProperty(prefix + key);
        return file == null ? null
                : new Image(NativePromoBanner.class.getResource("/com/my/target/nativeads/" + file).toString());
    }
}
