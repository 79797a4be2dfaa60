/*
 * A content provider that writes a stored label into a BannerWithAdLabel holder. The label is set
 * fluently before the provider is registered.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

/**
 * Shows the provider's ad label.
 */
public class BannerWithAdLabelContentProvider implements BannerContentProvider {

    /**
     * Stays null until setAdLabel is called.
     */
    private String adLabel;

    public static BannerWithAdLabelContentProvider create() {
        return new BannerWithAdLabelContentProvider();
    }

    public BannerWithAdLabelContentProvider setAdLabel(String adLabel) {
        this.adLabel = adLabel;
        return this;
    }

    @Override
    public void bind(@NonNull BannersAdapter.BannerHolder holder) {
        ((BannersAdapter.BannerWithAdLabel) holder).adLabel.setText(adLabel);
    }
}
