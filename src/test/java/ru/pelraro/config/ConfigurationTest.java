/*
 * Checks the configuration both as the running app built it and as rebuilt from edited JSON.
 * started reads the Configuration that ConfigurationRepository holds in the app's Locator. map
 * repeats the parse-then-wrap path by hand on a JSONObject, so a test can alter the bundled file
 * and see how each value is mapped or rejected.
 */
package ru.pelraro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.my.mail.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.mailapp.RequiredFieldException;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    private static Configuration started() {
        // Depends on the test application having registered ConfigurationRepository at startup;
        // without that, locate returns null.
        return Locator.from(RuntimeEnvironment.getApplication()).locate(ConfigurationRepository.class).getConfiguration();
    }

    private static Configuration map(JSONObject root) throws Exception {
        // Parses the whole root, then wraps only its config section in Configuration, so both
        // parse failures and mapping failures surface from this call.
        return new Configuration(new MailAppConfigurationParser(new AnalyticsSender()).parse(root).getConfig());
    }

    @Test
    public void startBuildsConfigurationFromBundledJson() {
        Configuration configuration = started();
        assertEquals(Configuration.AdsManagement.ENABLED, configuration.getAdsManagement());
        assertEquals(2000, configuration.getBandwidthConstants().getGoodBandwidth());
        assertEquals(550, configuration.getBandwidthConstants().getModerateBandwidth());
        assertEquals(150, configuration.getBandwidthConstants().getCriticalThroughput());
        Configuration.MassOperationsToolbarColors colors = configuration.getMassOperationsToolbarColors();
        // Colours come back as ARGB ints with an opaque FF alpha.
        assertEquals(0xFF333333, colors.getNormalColor());
        assertEquals(0xFF005FF9, colors.getSelectedColor());
        assertEquals(0xFFFF9E00, colors.getActiveColor());
        assertEquals(0xFFBBBBBB, colors.getDisabledColor());
        assertEquals(0xFF2E9E46, configuration.getMassOperationsAnyFolderToolbarColors().getSelectedColor());
        assertEquals(0xFFE8461E, configuration.getMassOperationsSearchToolbarColors().getSelectedColor());
    }

    @Test
    public void metaThreadColorsComeBackByFolder() {
        Configuration configuration = started();
        assertEquals(0xFF1A66D9, configuration.getMetaThreadColors(500011).getPrimaryColor());
        assertEquals(0xFFDCE9FC, configuration.getMetaThreadColors(500011).getSecondaryColor());
        assertEquals(0xFFD9480F, configuration.getMetaThreadColors(500012).getPrimaryColor());
        assertEquals(0xFF2B8A3E, configuration.getMetaThreadColors(500013).getPrimaryColor());
        // A folder with no entry in the bundled colours gives null rather than a default.
        assertNull(configuration.getMetaThreadColors(500014));
    }

    @Test
    public void mappersRejectBadValuesAndSkipMissingOnes() throws Exception {
        // Every edit below changes this one tree in place, so each bad value is put back or
        // removed before the next check; otherwise it would make the later map calls fail first.
        JSONObject root = ConfigurationRepository.readJson(RuntimeEnvironment.getApplication(), R.raw.configuration);
        JSONObject config = root.getJSONObject("config");
        config.put("ads_management", "sometimes");
        assertThrows(IllegalArgumentException.class, () -> map(root));
        config.put("ads_management", "disabled");
        assertEquals(Configuration.AdsManagement.DISABLED, map(root).getAdsManagement());

        JSONObject colors = config.getJSONObject("mass_operations").getJSONObject("colors");
        colors.put("active_color", "orange");
        assertThrows(IllegalArgumentException.class, () -> map(root));
        colors.remove("active_color");
        // A missing colour is not an error; the getter returns 0.
        assertEquals(0, map(root).getMassOperationsToolbarColors().getActiveColor());

        JSONObject iconColors = config.getJSONObject("metathreads").getJSONObject("icon_colors");
        iconColors.put("social", new JSONObject("{\"primary_color\": \"#000000\", \"secondary_color\": \"#FFFFFF\"}"));
        // The test expects NumberFormatException for an entry under the non-numeric key "social",
        // then removes it so the later checks can run.
        assertThrows(NumberFormatException.class, () -> map(root));
        iconColors.remove("social");

        config.put("critical_throughput", 150.9);
        // A fractional number is cut to its integer part: 150.9 becomes 150.
        assertEquals(150, map(root).getBandwidthConstants().getCriticalThroughput());
        config.remove("critical_throughput");
        // critical_throughput is required; without it, mapping fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> map(root));
    }

    @Test
    public void parserRejectsMissingStickerFieldsAndMalformedJson() {
        MailAppConfigurationParser parser = new MailAppConfigurationParser(new AnalyticsSender());
        // A sticker's own fields, a pack's name and a pack's stickers list are all required, and
        // leaving any out raises RequiredFieldException.
        assertThrows(RequiredFieldException.class, () -> parser.parse(new JSONObject("{\"stickers\": [{\"name\": \"p\", \"stickers\": [{}]}]}")));
        assertThrows(RequiredFieldException.class, () -> parser.parse(new JSONObject("{\"stickers\": [{\"stickers\": []}]}")));
        assertThrows(RequiredFieldException.class, () -> parser.parse(new JSONObject("{\"stickers\": [{\"name\": \"p\"}]}")));
        // Wrong JSON shapes, such as an object where a list belongs or a string where an object
        // belongs, fail with JSONException instead.
        assertThrows(JSONException.class, () -> parser.parse(new JSONObject("{\"stickers\": {\"name\": \"p\"}}")));
        assertThrows(JSONException.class, () -> parser.parse(new JSONObject("{\"stickers\": [\"p\"]}")));
    }
}
