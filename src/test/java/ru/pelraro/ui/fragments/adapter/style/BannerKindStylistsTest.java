/*
 * Robolectric checks of two banner stylists on holders of an already laid-out banner list. The
 * carousel holder at adapter position 7 must keep a frame padding and margins of 2 however many
 * times it is bound. The Facebook big banner holder at position 9 shows its ad mark as a yellow
 * badge until a stylist built from a banner with a provider turns it into plain coloured text.
 * Native graphics mode makes Robolectric draw real pixels, which the badge colour check reads
 * back.
 */
package ru.pelraro.ui.fragments.adapter.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Properties;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersAdapterTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerKindStylistsTest {

    private RecyclerView list;

    /**
     * Reuses BannersAdapterTest's setup in this order: its instance method runs first, then its
     * static start returns the RecyclerView. The tests cast that list's holders at positions 7 and
     * 9 to fixed types, so a change to that setup can break the casts.
     */
    @Before
    public void start() {
        new BannersAdapterTest().insertMetaThreads();
        list = BannersAdapterTest.start();
    }

    /**
     * Casts to MarginLayoutParams, so it throws ClassCastException for a view whose layout params
     * carry no margins.
     */
    private static int bottomMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    /**
     * getAdapter returns the raw Adapter type, which makes the onBindViewHolder calls unchecked.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void carouselFrameIsPaddedOnceHoweverOftenRebound() {
        BannersAdapter.RbServerCarouselBannerHolder carousel =
                (BannersAdapter.RbServerCarouselBannerHolder) list.findViewHolderForAdapterPosition(7);
        // The holder was already bound when the list was laid out. Two more binds at the same
        // position check that styling sets the padding rather than adding to it, which would give
        // at least 6 instead of 2.
        list.getAdapter().onBindViewHolder(carousel, 7);
        list.getAdapter().onBindViewHolder(carousel, 7);

        assertEquals("Winter Sale", carousel.subject.getText().toString());
        assertEquals(View.VISIBLE, carousel.contentView.getVisibility());
        View frame = carousel.getCarouselFrame();
        assertEquals(List.of(2, 2, 2, 2), List.of(frame.getPaddingLeft(), frame.getPaddingTop(),
                frame.getPaddingRight(), frame.getPaddingBottom()));
        assertEquals(2, bottomMargin(carousel.getCarouselActionLayout()));
        assertEquals(2, bottomMargin(carousel.carouselLabel));
    }

    @Test
    public void facebookAdMarkIsABadgeOnlyWhenHighlighted() {
        Context context = RuntimeEnvironment.getApplication();
        BannersAdapter.FacebookBigBannerHolder facebook =
                (BannersAdapter.FacebookBigBannerHolder) list.findViewHolderForAdapterPosition(9);
        Properties plain = new Properties();
        // Without a provider the mark keeps its style.
        FacebookBigBannerStylist.create(new AdvertisingBanner(9, List.of(), plain), context).applyStyle(facebook);
        assertEquals("Ad", facebook.adMark.getText().toString());
        assertEquals(Color.WHITE, facebook.adMark.getCurrentTextColor());
        assertEquals(Color.parseColor("#FBC02D"), BannersAdapterTest.pixel(facebook.adMark.getBackground(), 20, 20));

        // The same empty Properties serve as both provider and banner settings, so only the
        // presence of a provider differs from the first call.
        FacebookBigBannerStylist.create(new AdvertisingBanner(9, List.of(new AdsProvider(plain)), plain), context)
                .applyStyle(facebook);
        assertEquals(context.getColor(R.color.big_ad_banner_advertisement_text_color),
                facebook.adMark.getCurrentTextColor());
        // With a provider the stylist drops the badge background altogether and takes the text
        // colour from a resource.
        assertNull(facebook.adMark.getBackground());
    }
}
