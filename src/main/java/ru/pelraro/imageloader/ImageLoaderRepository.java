package ru.pelraro.imageloader;

/**
 * Serves the app's image loaders.
 */
public class ImageLoaderRepository {

    private final ImageLoader imageLoader = new ImageLoader();

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
