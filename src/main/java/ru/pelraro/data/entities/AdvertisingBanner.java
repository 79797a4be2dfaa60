/*
 * Combines the banner's list position, its ordered list of providers and its own Properties
 * settings. The first provider in the list is the one filling the banner now, and more than one
 * provider means mediation. As in AdsProvider, the settings are parsed on every getter call.
 */
package ru.pelraro.data.entities;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Properties;

/**
 * An ad banner the ad server places in a list: its position among the list's items and the
 * providers that may fill it, the first of them filling it now, with the banner's own settings:
 * whether it can be closed and how many list rows a parallax banner spans in each display mode.
 */
public class AdvertisingBanner {

    private final int position;
    private final List<AdsProvider> providers;
    private final Properties settings;

    public AdvertisingBanner(int position, List<AdsProvider> providers, Properties settings) {
        this.position = position;
        this.providers = providers;
        this.settings = settings;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public AdsProvider getCurrentProvider() {
        // An empty provider list gives null, so callers must handle a banner that has no provider.
        return providers.isEmpty() ? null : providers.get(0);
    }

    /**
     * Whether the ad server mediates between several providers for this banner.
     */
    public boolean hasMediation() {
        // One provider gives false, and so does an empty list.
        return providers.size() > 1;
    }

    public boolean canBeClosed() {
        // A missing value, or any text other than "true", gives false, so a banner cannot be
        // closed unless its settings say so.
        return Boolean.parseBoolean(settings.getProperty("can_be_closed"));
    }

    /**
     * The rows of the mail list's full display mode (snippets and avatars) a parallax banner spans.
     */
    public int getParallaxPlaces() {
        // Parsed on every call; a missing key throws NumberFormatException.
        return Integer.parseInt(settings.getProperty("parallax_places"));
    }

    /**
     * The rows of the mail list's compact display modes a parallax banner spans.
     */
    public int getParallaxCompatPlaces() {
        return Integer.parseInt(settings.getProperty("parallax_compat_places"));
    }
}
