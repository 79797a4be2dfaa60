package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into their views through Glide.
 */
public class ImageLoader {

    /**
     * Loads the image at url into the callback's view, showing its placeholder until then and for a
     * missing image; a size of 0 or less lets the view's size decide.
     */
    public void loadImage(Context context, BaseBitmapDownloadedCallback callback, String url, int size,
                          RequestOptions downloader) {
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url).apply(downloader)
                .placeholder(context.getDrawable(callback.placeholder));
        (size > 0 ? request.override(size) : request).into(callback);
    }
}
