/*
 * Generic over the holder type, so each stylist takes its own holder class.
 */
package ru.pelraro.ui.fragments.adapter.style;

/**
 * Styles the banner holders of one class.
 */
public interface BannerStylist<T> {

    void applyStyle(T holder);
}
