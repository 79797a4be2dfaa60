/*
 * Stand-in for the ad server, which tells the app the banners of its mail list and the settings of
 * their providers. It serves the banners of banners.properties beside it.
 */
package adserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;

public class AdServer {

    /**
     * The banners at the positions that "banners" lists, each with one provider whose settings are
     * the keys "POSITION.name", over the settings without a position; the banner's own settings
     * (closing, parallax places) are among them.
     */
    public static List<AdvertisingBanner> getBanners() {
        Properties all = new Properties();
        try (InputStream in = AdServer.class.getResourceAsStream("banners.properties")) {
            all.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<AdvertisingBanner> banners = new ArrayList<>();
        for (String position : all.getProperty("banners").split(",")) {
            Properties settings = new Properties(all);
            for (String key : all.stringPropertyNames()) {
                if (key.startsWith(position + ".")) {
                    String value = all.getProperty(key);
                    // An image is a file beside this stand-in, given to the app by its URL.
                    settings.setProperty(key.substring(position.length() + 1),
                            key.endsWith("image") ? AdServer.class.getResource(value).toString() : value);
                }
            }
            banners.add(new AdvertisingBanner(Integer.parseInt(position),
                    Collections.singletonList(new AdsProvider(settings)), settings));
        }
        return banners;
    }
}
