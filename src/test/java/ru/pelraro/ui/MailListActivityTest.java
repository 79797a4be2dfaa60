/*
 * Checks how MailListActivity lists metathreads that are seeded straight into MailDatabase before
 * each test. It covers which holder class each display-mode preference picks, how rows are tinted
 * from the configuration's per-folder colors, and how taps, long clicks and checkboxes move rows
 * in and out of selection mode. Rows are picked out from among the adapter's banner items with
 * row(). Colors are read back by drawing drawables into a small bitmap with BannersAdapterTest's
 * pixel helper, whose start() also launches the activity and lays out the list. The SoundEffects
 * shadow records every click sound so the tests can count them.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.ui.fragments.adapter.BannersAdapterTest.pixel;
import static ru.pelraro.ui.fragments.adapter.BannersAdapterTest.start;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.MailDatabase;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.ui.auth.universal.LoginActivity;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.BaseViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.FullMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoAvatarMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoAvatarNoSnippetMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoSnippetMetaThreadViewHolder;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MailListActivityTest.SoundEffects.class)
public class MailListActivityTest {

    /**
     * Folder id for which the configuration holds no colors, as the first test proves with
     * assertNull; its row must fall back to the plain counter and icon colors.
     */
    private static final long UNCONFIGURED_FOLDER = 7;

    /** Keeps the sound effects the platform is asked to play. */
    @Implements(AudioManager.class)
    public static class SoundEffects extends ShadowAudioManager {
        /**
         * Static so it collects effects from whichever AudioManager the activity uses; cleared
         * before each test so each assertion sees only that test's clicks.
         */
        static final List<Integer> played = new ArrayList<>();

        /**
         * Replaces the platform call, so nothing is played and each effect id is appended in call
         * order.
         */
        @Implementation
        protected void playSoundEffect(int effect) {
            played.add(effect);
        }
    }

    @Before
    public void insertMetaThreads() {
        SoundEffects.played.clear();
        // The tests rely on rows 0 to 3 appearing in this insertion order: Social, Sales,
        // Mailings, then the unconfigured folder.
        insert(500011, "Social", "Friends wrote", 3);
        insert(500012, "Sales", "Discounts", 5);
        insert(500013, "Mailings", "News", 1);
        insert(UNCONFIGURED_FOLDER, "Other", "Misc", 2);
    }

    /**
     * Writes one metathread row directly through the app's writable database, so it must run
     * before the activity starts for the list to load it; public and static because StartApp and
     * BannersAdapterTest seed the same table.
     */
    public static void insert(long folderId, String title, String snippet, int unread) {
        ContentValues values = new ContentValues();
        values.put(MailDatabase.COLUMN_FOLDER_ID, folderId);
        values.put(MailDatabase.COLUMN_TITLE, title);
        values.put(MailDatabase.COLUMN_SNIPPET, snippet);
        values.put(MailDatabase.COLUMN_UNREAD_COUNT, unread);
        MailDatabase.get(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert(MailDatabase.TABLE_METATHREADS, null, values);
    }

    /**
     * Holders exist only for laid-out positions, so unbound positions map to null and are dropped
     * by the instanceof filter along with banner holders; returns null if fewer than position + 1
     * metathread rows are bound.
     */
    private static BaseViewHolder row(RecyclerView list, int position) {
        // The ad banners sit among the rows: the position-th metathread row.
        return (BaseViewHolder) IntStream.range(0, list.getAdapter().getItemCount())
                .mapToObj(list::findViewHolderForAdapterPosition)
                .filter(holder -> holder instanceof BaseViewHolder).skip(position).findFirst().orElse(null);
    }

    /**
     * Goes through the app's Locator to the live ConfigurationRepository, so expected colors come
     * from the same configuration the rows are tinted from; yields null for a folder without
     * colors.
     */
    private static Configuration.MetaThreadColors colorsOf(long folderId) {
        return Locator.from(RuntimeEnvironment.getApplication()).locate(ConfigurationRepository.class)
                .getConfiguration().getMetaThreadColors(folderId);
    }

    /**
     * pixel draws into a 40 by 40 bitmap, so (20, 20) is the centre.
     */
    private static int centerPixel(Drawable drawable) {
        return pixel(drawable, 20, 20);
    }

    private static int counterPixel(BaseViewHolder holder) {
        // The counter view's background is what gets tinted, not its text color.
        return centerPixel(holder.itemView.findViewById(R.id.counter).getBackground());
    }

    @Test
    public void showsMetaThreadRowsTintedWithTheirColors() {
        RecyclerView list = start();

        // Four metathread rows plus seven banner items.
        assertEquals(4 + 7, list.getAdapter().getItemCount());
        BaseViewHolder social = row(list, 0);
        assertTrue(social instanceof FullMetaThreadViewHolder);
        assertEquals("Social", ((TextView) social.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("Friends wrote", ((TextView) social.itemView.findViewById(R.id.snippet)).getText().toString());
        assertEquals("3", ((TextView) social.itemView.findViewById(R.id.counter)).getText().toString());
        // Only the first three rows have configured folders; each icon is expected in the folder's
        // secondary color and its counter background in the primary color.
        for (int position = 0; position < 3; position++) {
            BaseViewHolder holder = row(list, position);
            Configuration.MetaThreadColors colors = colorsOf(holder.getMetaThread().getFolderId());
            Drawable icon = ((ImageView) holder.itemView.findViewById(R.id.icon)).getDrawable();
            assertEquals(colors.getSecondaryColor(), centerPixel(icon));
            assertEquals(colors.getPrimaryColor(), counterPixel(holder));
        }
        assertNull(colorsOf(UNCONFIGURED_FOLDER));
        // The fourth row, the unconfigured folder, keeps the default counter background.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.metathread_counter_bg),
                counterPixel(row(list, 3)));
    }

    @Test
    public void displayModesPickTheirHolders() {
        // Indexed [avatars][snippets], where index 0 means the preference is on; for example
        // avatars = 1, snippets = 0 stores show-avatars false and show-snippets true and expects
        // NoAvatarMetaThreadViewHolder.
        Class<?>[][] modes = {
                {FullMetaThreadViewHolder.class, NoSnippetMetaThreadViewHolder.class},
                {NoAvatarMetaThreadViewHolder.class, NoAvatarNoSnippetMetaThreadViewHolder.class}};
        for (int avatars = 0; avatars < 2; avatars++) {
            for (int snippets = 0; snippets < 2; snippets++) {
                // commit() writes synchronously, so the activity started a few lines below already
                // reads the new preferences.
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                        .putBoolean(BaseSettingsActivity.PREF_SHOW_AVATARS, avatars == 0)
                        .putBoolean(BaseSettingsActivity.PREF_SHOW_SNIPPETS, snippets == 0)
                        .commit();
                BaseViewHolder holder = row(start(), 0);
                assertEquals(modes[avatars][snippets], holder.getClass());
                // isShown also requires every ancestor to be visible, so this checks that the
                // snippet is really displayed, not merely marked visible.
                assertEquals(snippets == 0, holder.itemView.findViewById(R.id.snippet).isShown());
            }
        }
    }

    @Test
    public void reboundRowLosesPreviousColors() {
        BaseViewHolder holder = row(start(), 0);
        int plain = RuntimeEnvironment.getApplication().getColor(R.color.metathread_counter_bg);

        // Binding a folder without colors right after a colored one must reset both tints rather
        // than keep the Social colors.
        holder.bind(new MetaThread(UNCONFIGURED_FOLDER, "Other", "", 0));
        assertEquals(plain, counterPixel(holder));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.metathread_icon),
                centerPixel(((ImageView) holder.itemView.findViewById(R.id.icon)).getDrawable()));

        // Binding a configured folder again reapplies its primary color on the same holder.
        holder.bind(new MetaThread(500012, "Sales", "", 0));
        assertEquals(colorsOf(500012).getPrimaryColor(), counterPixel(holder));
    }

    @Test
    public void tapOpensOutsideSelectionModeAndTogglesInside() {
        RecyclerView list = start();
        MailListActivity activity = (MailListActivity) list.getContext();
        BaseViewHolder social = row(list, 0);
        BaseViewHolder sales = row(list, 1);

        // Outside selection mode, a tap starts a MailListActivity for that folder, and an activity
        // built from that intent shows the folder title.
        social.contentView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(500011, opened.getLongExtra(MailListActivity.EXTRA_FOLDER_ID, 0));
        assertEquals("Social", Robolectric.buildActivity(MailListActivity.class, opened).setup().get().getTitle());

        // A long click selects the row and turns selection mode on; from then on, taps on the
        // content or icon toggle selection instead of opening anything.
        social.contentView.performLongClick();
        assertTrue(social.isItemSelected());
        assertTrue(activity.isSelectionMode());
        sales.itemView.findViewById(R.id.icon).performClick();
        assertTrue(sales.isItemSelected());
        social.contentView.performClick();
        assertFalse(social.isItemSelected());
        assertTrue(activity.isSelectionMode());
        // Deselecting the last selected row ends selection mode, and none of these taps started an
        // activity.
        sales.contentView.performClick();
        assertFalse(activity.isSelectionMode());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One click sound per performClick: the first open, the icon, and the two toggles; the
        // long click adds none.
        assertEquals(Arrays.asList(AudioManager.FX_KEY_CLICK, AudioManager.FX_KEY_CLICK,
                AudioManager.FX_KEY_CLICK, AudioManager.FX_KEY_CLICK), SoundEffects.played);
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MailListActivity activity = (MailListActivity) start().getContext();
        // Parallel arrays: the menu item at index i must start the screen at index i, with no
        // extras.
        int[] items = {R.id.compose, R.id.contacts, R.id.add_account};
        Class<?>[] screens = {ComposeActivity.class, ContactsActivity.class, LoginActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertNull(opened.getExtras());
        }
    }

    @Test
    public void checkboxSelectsTheRow() {
        // Avatars are turned off before start, so row 2, Mailings, is bound by a no-avatar holder,
        // whose checkbox is clicked below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(BaseSettingsActivity.PREF_SHOW_AVATARS, false).commit();
        RecyclerView list = start();
        BaseViewHolder holder = row(list, 2);

        ((CheckBox) holder.itemView.findViewById(R.id.meta_thread_checkbox)).performClick();

        assertTrue(holder.isItemSelected());
        assertTrue(((MailListActivity) list.getContext()).isSelectionMode());
        // The checkbox click alone selects the row, enters selection mode and plays exactly one
        // click sound.
        assertEquals(Arrays.asList(AudioManager.FX_KEY_CLICK), SoundEffects.played);
    }
}
