/*
 * Parses the bundled configuration once in the constructor and keeps the result, so
 * getConfiguration never reads the resource again. newSettingsTree instead reads and parses the
 * schema on every call and returns an independent tree each time. Both resources are read whole
 * through readJson. Parse failures are rethrown as the unchecked IllegalStateException, so callers
 * handle no checked exceptions.
 */
package ru.pelraro.config;

import android.content.Context;

import com.my.mail.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.mailapp.RequiredFieldException;

/**
 * Holds the app's Configuration, built at start from the configuration that ships with the app
 * (res/raw/configuration.json), and makes settings trees from the schema that ships beside it.
 */
public class ConfigurationRepository {

    private final Context context;

    private final Configuration configuration;

    /**
     * Reading and parsing happen here on the constructing thread, so building the repository does
     * resource I/O.
     */
    public ConfigurationRepository(Context context) {
        this.context = context;
        try {
            configuration = new Configuration(new MailAppConfigurationParser(new AnalyticsSender())
                    .parse(readJson(context, R.raw.configuration)).getConfig());
        } catch (JSONException | RequiredFieldException e) {
            throw new IllegalStateException("The bundled configuration does not parse", e);
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * A new settings tree, as res/raw/settings_schema.json declares it, with no values set.
     */
    public StrictObjectField newSettingsTree() {
        try {
            return new StrictObjectField(readJson(context, R.raw.settings_schema));
        } catch (JSONException e) {
            throw new IllegalStateException("The settings schema does not parse", e);
        }
    }

    static JSONObject readJson(Context context, int rawId) throws JSONException {
        // try-with-resources closes the scanner, and with it the raw resource stream.
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty resource makes next() throw NoSuchElementException.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
