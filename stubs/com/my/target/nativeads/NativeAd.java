/*
 * Stand-in for the myTarget SDK's native ad (com.my.target.nativeads.NativeAd), with the members
 * the app calls. The ads it serves are those of slots.properties beside it, with local images.
 */
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.nativeads.banners.NativePromoBanner;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class NativeAd {

    public interface NativeAdListener {
        void onLoad(NativeAd nativeAd);

        void onNoAd(String reason, NativeAd nativeAd);

        void onShow(NativeAd nativeAd);

        void onVideoComplete(NativeAd nativeAd);

        void onVideoPause(NativeAd nativeAd);

        void onVideoPlay(NativeAd nativeAd);

        void onClick(NativeAd nativeAd);
    }

    private final int slotId;
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private View view;

    public NativeAd(int slotId, Context context) {
        // The context is ignored in this stub, unlike the myTarget SDK, which uses it to load and
        // show the ad.
        this.slotId = slotId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main thread: onLoad with the slot's banner, or onNoAd for a slot
     * without one.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties slots = new Properties();
            try (InputStream in = NativeAd.class.getResourceAsStream("slots.properties")) {
                slots.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (slots.getProperty(slotId + ".title") == null) {
                listener.onNoAd("no ad for slot " + slotId, this);
            } else {
                banner = new NativePromoBanner(slots, slotId + ".");
                listener.onLoad(this);
            }
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    /**
     * Keeps the ad's view, whose clicks are the ad's.
     */
    public void registerView(View view) {
        this.view = view;
        // Only clicks are wired here. Unlike the SDK, this stub tracks no impression, so onShow is
        // never called.
        view.setOnClickListener(v -> listener.onClick(this));
    }

    public void unregisterView() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
    }
}
