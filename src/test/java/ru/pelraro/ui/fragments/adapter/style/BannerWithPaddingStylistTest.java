/*
 * Checks that BannerWithPaddingStylist pads a big banner's image frame on the left and right by
 * frame_thickness, and sets the action layout's bottom margin to the same value, only once the
 * stroke colour differs from the background colour. It also checks that repeated styling does not
 * add up.
 */
package ru.pelraro.ui.fragments.adapter.style;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Properties;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;

@RunWith(RobolectricTestRunner.class)
public class BannerWithPaddingStylistTest {

    @Test
    public void padsTheImageFrameOnlyWhenTheFrameNeedsRoom() {
        Context context = RuntimeEnvironment.getApplication();
        // The holder is built straight from the inflated layout, with no list or adapter, so only
        // the stylists touch its padding.
        BannersAdapter.BigBannerHolder holder = new BannersAdapter.RbServerBigBannerHolder(
                LayoutInflater.from(context).inflate(R.layout.banner_big, null));
        // One Properties object serves as both provider and banner settings, so the stroke change
        // below reaches banner without rebuilding it.
        Properties settings = new Properties();
        settings.setProperty("frame_thickness", "3");
        settings.setProperty("bg_color", "#FFFFFF");
        settings.setProperty("stroke_color", "#FFFFFF");
        AdvertisingBanner banner = new AdvertisingBanner(0, List.of(new AdsProvider(settings)), settings);

        // A provider-less banner, and then one whose stroke matches its background, must together
        // leave the frame at 0.
        BannerWithPaddingStylist.create(new AdvertisingBanner(0, List.of(), settings), context).applyStyle(holder);
        BannerWithPaddingStylist.create(banner, context).applyStyle(holder);
        assertEquals(0, holder.getImageFrame().getPaddingLeft());
        assertEquals(0, bottomMargin(holder));

        settings.setProperty("stroke_color", "#1565C0");
        BannerWithPaddingStylist stylist = BannerWithPaddingStylist.create(banner, context);
        stylist.applyStyle(holder);
        // Applied twice: with a thickness of 3, adding instead of setting would give 6.
        stylist.applyStyle(holder);
        assertEquals(3, holder.getImageFrame().getPaddingLeft());
        assertEquals(3, holder.getImageFrame().getPaddingRight());
        // The top keeps 0, and the bottom edge gets its room as the action layout's margin
        // instead.
        assertEquals(0, holder.getImageFrame().getPaddingTop());
        assertEquals(3, bottomMargin(holder));
    }

    private static int bottomMargin(BannersAdapter.BigBannerHolder holder) {
        return ((ViewGroup.MarginLayoutParams) holder.getActionLayout().getLayoutParams()).bottomMargin;
    }
}
