/*
 * Wraps one image URL; AdsProvider creates it only when its parallax key is set, so from there the
 * url is never null.
 */
package ru.pelraro.data.entities;

/**
 * The image a parallax banner shows in one screen orientation.
 */
public class AdsParallaxImage {

    private final String url;

    public AdsParallaxImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
