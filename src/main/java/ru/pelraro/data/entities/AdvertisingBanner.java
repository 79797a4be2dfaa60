package ru.pelraro.data.entities;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * An ad banner the ad server places in a list: its position among the list's items and the
 * providers that may fill it, the first of them filling it now.
 */
public class AdvertisingBanner {

    private final int position;
    private final List<AdsProvider> providers;

    public AdvertisingBanner(int position, List<AdsProvider> providers) {
        this.position = position;
        this.providers = providers;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public AdsProvider getCurrentProvider() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    /**
     * Whether the ad server mediates between several providers for this banner.
     */
    public boolean hasMediation() {
        return providers.size() > 1;
    }
}
