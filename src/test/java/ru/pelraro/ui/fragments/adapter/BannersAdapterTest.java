/*
 * Exercises BannersAdapter, which places advertising banners among the metathread rows of
 * MailListActivity. It covers myTarget banners bound from ad data and images on the test
 * classpath, a slot that gets no ad, an ad arriving after its row is bound, and the parallax
 * banner's image, height, fade-in and close button. Each test seeds four metathreads, starts the
 * activity and lays out the list, so holders exist for the positions it reads. Image loads finish
 * asynchronously, so waitFor and loaded pump the main looper until the results arrive. start() and
 * pixel() are also used by MailListActivityTest.
 */
package ru.pelraro.ui.fragments.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.my.mail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;
import java.util.stream.Collectors;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.MailListActivity;
import ru.pelraro.ui.MailListActivityTest;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannersAdapterTest {

    @Before
    public void insertMetaThreads() {
        MailListActivityTest.insert(500011, "Social", "Friends wrote", 3);
        MailListActivityTest.insert(500012, "Sales", "Discounts", 5);
        MailListActivityTest.insert(500013, "Mailings", "News", 1);
        MailListActivityTest.insert(7, "Other", "Misc", 2);
    }

    /**
     * setup() runs the activity through create, start and resume before the list is found and laid
     * out.
     */
    public static RecyclerView start() {
        return layOut(Robolectric.buildActivity(MailListActivity.class).setup().get().findViewById(R.id.mail_list));
    }

    private static RecyclerView layOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout call then forces 480 by 1600
        // bounds, and without it no holders are bound and findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Polls up to 250 times, running the main looper's queued tasks and sleeping 20 ms, about five
     * seconds of real time, so results posted back from Glide's background threads get delivered;
     * the final assert fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Draws at a fixed 40 by 40 whatever the view's size, so (0, 20) samples the middle of the
     * left edge and (20, 20) the centre.
     */
    public static int pixel(Drawable drawable, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int buttonColor(BannersAdapter.StaticBannerHolder holder) {
        // The CTA background is a GradientDrawable whose fill is a ColorStateList; its default
        // colour is the one compared.
        return ((GradientDrawable) holder.ctaButton.getBackground()).getColor().getDefaultColor();
    }

    private static List<String> logs(String tag) {
        // ShadowLog keeps every android.util.Log call; this returns just the messages for one tag,
        // oldest first.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void showsMyTargetBannersAmongTheRows() throws InterruptedException {
        // The ads load while the activity starts, before the list lays out: each row binds its loaded ad.
        RecyclerView list = start();
        // The same four rows plus seven banner items as in MailListActivityTest.
        assertEquals(11, list.getAdapter().getItemCount());
        // Position 1 holds the small avatar banner and position 3 the big one; a different view
        // type here fails with ClassCastException.
        BannersAdapter.AvatarHolder small = (BannersAdapter.AvatarHolder) list.findViewHolderForAdapterPosition(1);
        BannersAdapter.RbServerBigBannerHolder big =
                (BannersAdapter.RbServerBigBannerHolder) list.findViewHolderForAdapterPosition(3);
        // Text binds immediately, but the avatars and the big image arrive asynchronously, so the
        // test waits for decoded bitmaps before checking pixels.
        waitFor(() -> small.avatar.getDrawable() instanceof BitmapDrawable
                && big.avatar.getDrawable() instanceof BitmapDrawable && big.image.getDrawable() != null);

        assertTrue(small.contentView.isShown());
        assertFalse(small.progressBar.isShown());
        assertEquals("Garden Planner", small.subject.getText().toString());
        assertEquals("Plan your beds and harvests", small.snippet.getText().toString());
        assertEquals("Install", small.ctaButton.getText().toString());
        assertEquals("Ad", small.adLabel.getText().toString());
        // The avatar holder has no Google label view at all, while the big holder has one and
        // keeps it gone.
        assertNull(small.googleAdLabel);
        assertEquals(Color.parseColor("#212121"), small.subject.getCurrentTextColor());
        assertEquals(Color.parseColor("#9E9E9E"), small.adLabel.getCurrentTextColor());
        // Sampling the container background at the left edge and at the centre tells its edge
        // colour apart from its fill.
        assertEquals(Color.parseColor("#F9A825"), pixel(small.getContainer().getBackground(), 0, 20));
        assertEquals(Color.parseColor("#FFFDE7"), pixel(small.getContainer().getBackground(), 20, 20));
        assertEquals(Color.parseColor("#43A047"), pixel(small.avatar.getDrawable(), 20, 20));
        assertEquals(Color.parseColor("#F57F17"), buttonColor(small));

        assertEquals("City Bikes", big.subject.getText().toString());
        assertEquals("Ride now", big.ctaButton.getText().toString());
        assertEquals("Sponsored", big.adLabel.getText().toString());
        assertEquals(Color.parseColor("#0D47A1"), big.subject.getCurrentTextColor());
        assertEquals(Color.parseColor("#1565C0"), pixel(big.getContainer().getBackground(), 0, 20));
        assertEquals(Color.parseColor("#E3F2FD"), pixel(big.getContainer().getBackground(), 20, 20));
        assertEquals(Color.parseColor("#1E88E5"), pixel(big.avatar.getDrawable(), 20, 20));
        assertEquals(Color.parseColor("#1E88E5"), buttonColor(big));
        assertEquals(View.GONE, big.googleAdLabel.getVisibility());
        assertEquals(4, big.getImageFrame().getPaddingLeft());

        // binders is indexed in banner order, so index 1 is the binder of the second banner, the
        // one at position 3, as its logged events confirm.
        MyTargetBannerBinder binder = (MyTargetBannerBinder) ((BannersAdapter) list.getAdapter()).binders.get(1);
        // describeBanner joins key: value lines with newlines; the URLs are resolved from the test
        // classpath here, so the text matches wherever the tests run.
        assertEquals("placementId: 102\ntitle: City Bikes\nbody: Rent a bike by the hour\nbtnTitle: Ride now\n"
                + "iconUrl: " + getClass().getResource("/com/my/target/nativeads/icon_102.png")
                + "\nimageUrl: " + getClass().getResource("/com/my/target/nativeads/image_102.png")
                + "\nsubcategory: Travel\nrating: 4.2", binder.describeBanner());
        List<String> events = logs("Analytics");
        // Request and receive analytics events carry the adapter position and the mediation flag.
        assertTrue(events.contains("Ad_MT_Request_Event {position=3, mediation=false}"));
        assertTrue(events.contains("Ad_MT_Receive_Event {status=ok, position=3, mediation=false}"));
    }

    @Test
    public void slotWithoutAdReportsItsError() {
        RecyclerView list = start();
        // Position 5 is a banner slot for which no ad comes back.
        BannersAdapter.StaticBannerHolder empty =
                (BannersAdapter.StaticBannerHolder) list.findViewHolderForAdapterPosition(5);
        MyTargetBannerBinder binder = (MyTargetBannerBinder) ((BannersAdapter) list.getAdapter()).binders.get(2);

        // With no ad, the slot keeps its progress bar showing and its content hidden.
        assertTrue(empty.progressBar.isShown());
        assertFalse(empty.contentView.isShown());
        assertEquals(Color.parseColor("#BDBDBD"), pixel(empty.getContainer().getBackground(), 0, 20));
        assertEquals("ads_not_found", binder.describeBanner());
        assertTrue(logs("Analytics").contains(
                "Ad_MT_Receive_Event {status=error, position=5, mediation=false, error_code=no ad for slot 999}"));
        // Counted before refreshing, so get(errors) is the first line the refreshes add; each
        // refresh of a failing slot logs exactly one Banners line.
        int errors = logs("Banners").size();
        binder.refresh();
        binder.refresh();
        assertEquals(errors + 2, logs("Banners").size());
        assertEquals("Banner 5 of MESSAGE_LIST failed loading: ads_not_found", logs("Banners").get(errors));
    }

    @Test
    public void loadArrivingAfterTheRowIsBoundShowsInTheRow() {
        // create() only, so the list is laid out before the ad load has completed and the row
        // shows its placeholder.
        RecyclerView list = layOut(Robolectric.buildActivity(MailListActivity.class).create().get()
                .findViewById(R.id.mail_list));
        BannersAdapter.AvatarHolder loading = (BannersAdapter.AvatarHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.INVISIBLE, loading.contentView.getVisibility());

        // Running the queued tasks delivers the ad; laying out again and advancing the clock by a
        // second lets the row rebind and any show animation finish.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Fetched again because the second layout may hand position 1 to a different holder.
        BannersAdapter.AvatarHolder shown = (BannersAdapter.AvatarHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, shown.contentView.getVisibility());
        assertEquals(View.GONE, shown.progressBar.getVisibility());
        assertEquals("Garden Planner", shown.subject.getText().toString());
    }

    /**
     * Runs the main looper's tasks one at a time until the parallax image is loaded, leaving the
     * fade-in that follows to run.
     */
    private static BannersAdapter.ParallaxBannerHolder loaded(BannersAdapter.ParallaxBannerHolder parallax)
            throws InterruptedException {
        // While the looper is idle, the load is still off the main thread, so it sleeps; otherwise
        // it runs a single task and checks again, stopping right after the task that set the
        // image.
        for (int i = 0; i < 250 && parallax.image.getDrawable() == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(parallax.image.getDrawable() != null);
        return parallax;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void parallaxBannerLoadsItsPortraitImageOnceAndFadesIn() throws InterruptedException {
        RecyclerView list = start();
        BannersAdapter.ParallaxBannerHolder parallax =
                loaded((BannersAdapter.ParallaxBannerHolder) list.findViewHolderForAdapterPosition(8));

        assertEquals(Color.parseColor("#8E24AA"), pixel(parallax.image.getDrawable(), 20, 20));
        assertEquals(View.INVISIBLE, parallax.loadingIndicator.getVisibility());
        assertEquals(View.VISIBLE, parallax.closeButton.getVisibility());
        // Two rows of the full display mode.
        assertEquals(2 * list.findViewHolderForAdapterPosition(0).itemView.getHeight(),
                parallax.parallaxView.getLayoutParams().height);

        // Binding again while the image is present must not start a new load: the loading
        // indicator stays hidden and the same Drawable instance remains.
        Drawable shown = parallax.image.getDrawable();
        list.getAdapter().onBindViewHolder(parallax, 8);
        assertEquals(View.INVISIBLE, parallax.loadingIndicator.getVisibility());
        assertSame(shown, parallax.image.getDrawable());

        // Clearing the image forces the next bind to load it again, and this time the fade-in is
        // watched.
        parallax.image.setImageDrawable(null);
        list.getAdapter().onBindViewHolder(parallax, 8);
        // loaded stops as soon as the image is set, so alpha is still 0; one second of clock
        // completes the fade to 1.
        assertEquals(0, loaded(parallax).parallaxView.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, parallax.parallaxView.getAlpha(), 0);

        // Its Close takes the banner out: the rows and the other banners follow on in order.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // View types of every item before closing, so the order after removal can be compared.
        List<Integer> before = IntStream.range(0, adapter.getItemCount()).map(adapter::getItemViewType).boxed()
                .collect(Collectors.toList());
        parallax.closeButton.performClick();
        // List.remove(int) removes by index, not by value, so this drops exactly the parallax
        // banner's entry at position 8.
        before.remove(8);
        assertEquals(before, IntStream.range(0, adapter.getItemCount()).map(adapter::getItemViewType).boxed()
                .collect(Collectors.toList()));
        layOut(list);
        // The banner that followed moves up into position 8.
        assertTrue(list.findViewHolderForAdapterPosition(8) instanceof BannersAdapter.FacebookBigBannerHolder);
    }

    @Test
    public void parallaxBannerFollowsOrientationDisplayModeAndClosing() throws InterruptedException {
        // Landscape qualifiers plus avatars off give the other image and a taller view than the
        // portrait test.
        RuntimeEnvironment.setQualifiers("+land");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(BaseSettingsActivity.PREF_SHOW_AVATARS, false).commit();
        RecyclerView list = start();
        BannersAdapter.ParallaxBannerHolder parallax =
                loaded((BannersAdapter.ParallaxBannerHolder) list.findViewHolderForAdapterPosition(8));

        assertEquals(Color.parseColor("#00897B"), pixel(parallax.image.getDrawable(), 20, 20));
        // Three rows of a compact display mode.
        assertEquals(3 * list.findViewHolderForAdapterPosition(0).itemView.getHeight(),
                parallax.parallaxView.getLayoutParams().height);

        // Properties for a banner with only a portrait image; the test expects no image and no
        // close button for it in landscape.
        Properties portraitOnly = new Properties();
        portraitOnly.setProperty("parallax_portrait_image", "file:/portrait.png");
        portraitOnly.setProperty("parallax_compat_places", "1");
        // Rebound while its image is still loading, the row drops that request.
        Glide.with(list.getContext()).clear(parallax.image);
        Glide.get(list.getContext()).clearMemory();
        list.getAdapter().onBindViewHolder(parallax, 8);
        // A second bind from a new provider replaces that pending request before it can finish.
        ParallaxBannerContentProvider.create(list.getContext(),
                new AdvertisingBanner(8, List.of(new AdsProvider(portraitOnly)), portraitOnly)).bind(parallax);
        // Fifty rounds of idling and 20 ms sleeps, about one second of real time, give a stale
        // load every chance to land.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The image stays empty, so the dropped request never reached the view, and the close
        // button is gone.
        assertNull(parallax.image.getDrawable());
        assertEquals(View.GONE, parallax.closeButton.getVisibility());
    }
}
