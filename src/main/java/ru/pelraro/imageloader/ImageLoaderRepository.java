/*
 * Makes a new ImageLoader on every call; the no-argument form passes a null address, which gives
 * all such loaders one avatar colour.
 */
package ru.pelraro.imageloader;

/**
 * Hands out image loaders; registered in MailApplication and found through the Locator.
 */
public class ImageLoaderRepository {

    /**
     * The loader of the avatar of one address.
     */
    public ImageLoader getImageLoader(String email) {
        return new ImageLoader(email);
    }

    /**
     * The loader of images that belong to no address, as the ad banners' images.
     */
    public ImageLoader getImageLoader() {
        return getImageLoader(null);
    }
}
