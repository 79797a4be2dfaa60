/*
 * Maps two parsed configurations into a fresh settings tree and checks the result. As the
 * expectations show, a field's value comes from the first (old) configuration, or is the type's
 * default if the field is absent there, and hasValue tells whether the second (new) configuration
 * has the field. A free object's keys come only from the old configuration, and its children share
 * its flag.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.MailAppConfigurationParser;
import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class ConfigSettingsMapperTest {

    @Test
    public void fillsSettingsWithOldValuesAndNewFlags() throws Exception {
        StrictObjectField settings = Locator.from(RuntimeEnvironment.getApplication())
                .locate(ConfigurationRepository.class).newSettingsTree();
        MailAppConfigurationParser parser = new MailAppConfigurationParser(new AnalyticsSender());
        // Supplies every value read below, including the colours for folders 500011 and 42.
        DTOConfiguration oldConfig = parser.parse(new JSONObject("{\"config_v\": \"7\", \"segments\": {\"a\": \"x\"},"
                + " \"config\": {\"ok_http_ping_interval\": 30000, \"auth_flow\": {\"two_step_auth\": {\"enabled\": true}},"
                + " \"metathreads\": {\"status\": {\"default_policy\": \"on\"}, \"colors\": {"
                + "\"500011\": {\"primary_color\": \"#102030\", \"secondary_color\": \"#405060\"},"
                + " \"42\": {\"primary_color\": \"#708090\", \"secondary_color\": \"#a0b0c0\"}}}}}"));
        // Marks presence only: it has no config_v and no ping interval, an empty two_step_auth, a
        // policy of "off", and adds amp_settings and folder 7.
        DTOConfiguration newConfig = parser.parse(new JSONObject("{\"segments\": {}, \"config\": {\"auth_flow\": {\"two_step_auth\": {}},"
                + " \"metathreads\": {\"status\": {\"default_policy\": \"off\"}, \"colors\": {\"7\": {\"primary_color\": \"#000007\"}}},"
                + " \"amp_settings\": {\"timeout\": 5}}}"));

        ConfigSettingsMapper.mapConfigToSettings(settings, oldConfig, newConfig);

        Field configV = settings.getField("config_v");
        assertEquals("7", configV.asString().getValue());
        // The old value is kept but not flagged, because the new configuration has no config_v.
        assertFalse(configV.hasValue());
        FreeObjectField segments = settings.getField("segments").asFreeObject();
        assertEquals("x", segments.getField("a").asString().getValue());
        // The flag is set even though the new segments object is empty, because children of a free
        // object take that object's flag.
        assertTrue(segments.getField("a").hasValue());
        StrictObjectField config = settings.getField("config").asStrictObject();
        assertTrue(config.hasValue());
        assertEquals(30000L, (long) config.getField("ok_http_ping_interval").asLong().getValue());
        assertFalse(config.getField("ok_http_ping_interval").hasValue());
        StrictObjectField twoStepAuth = config.getField("auth_flow").asStrictObject().getField("two_step_auth").asStrictObject();
        assertTrue(twoStepAuth.hasValue());
        assertTrue(twoStepAuth.getField("enabled").asBoolean().getValue());
        // two_step_auth is present in the new configuration as an object, but enabled is absent
        // there, so the object is flagged and its enabled field is not.
        assertFalse(twoStepAuth.getField("enabled").hasValue());
        Field policy = config.getField("metathreads").asStrictObject().getField("status").asStrictObject().getField("default_policy");
        assertEquals("on", policy.asString().getValue());
        // Flagged because the new configuration has this field; its value "off" is not used.
        assertTrue(policy.hasValue());
        Field timeout = config.getField("amp_settings").asStrictObject().getField("timeout");
        // Absent from the old configuration, so the value is the int default 0, yet it is flagged
        // from the new configuration.
        assertEquals(0, (int) timeout.asInt().getValue());
        assertTrue(timeout.hasValue());
        // stickers is not a settings field, so asking for it throws.
        assertThrows(IllegalArgumentException.class, () -> config.getField("stickers"));
        FreeObjectField colors = config.getField("metathreads").asStrictObject().getField("colors").asFreeObject();
        assertTrue(colors.hasValue());
        assertIconColors(colors, "500011", "#102030", "#405060");
        assertIconColors(colors, "42", "#708090", "#a0b0c0");
        // Folder 7 exists only in the new configuration, so no child is made for it.
        assertThrows(IllegalArgumentException.class, () -> colors.getField("7"));

        StrictObjectField swapped = Locator.from(RuntimeEnvironment.getApplication())
                .locate(ConfigurationRepository.class).newSettingsTree();
        ConfigSettingsMapper.mapConfigToSettings(swapped, newConfig, oldConfig);
        FreeObjectField swappedColors = swapped.getField("config").asStrictObject().getField("metathreads").asStrictObject()
                .getField("colors").asFreeObject();
        // With the roles swapped, folder 7 now supplies the value, and its missing secondary
        // colour reads as null.
        assertIconColors(swappedColors, "7", "#000007", null);
        assertThrows(IllegalArgumentException.class, () -> swappedColors.getField("500011"));
    }

    /**
     * Checks one folder's colours and that the folder object and both colour fields share the flag
     * of the enclosing free object.
     */
    private static void assertIconColors(FreeObjectField colors, String folder, String primary, String secondary) {
        StrictObjectField iconColors = colors.getField(folder).asStrictObject();
        assertEquals(colors.hasValue(), iconColors.hasValue());
        assertEquals(primary, iconColors.getField("primary_color").asString().getValue());
        assertEquals(colors.hasValue(), iconColors.getField("primary_color").hasValue());
        assertEquals(secondary, iconColors.getField("secondary_color").asString().getValue());
        assertEquals(colors.hasValue(), iconColors.getField("secondary_color").hasValue());
    }
}
