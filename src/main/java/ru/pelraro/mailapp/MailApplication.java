/*
 * On process start this builds the database, the configuration repository and the image-loader
 * repository once each, and registers each in a Locator under its class. Screens reach these
 * shared instances through getLocator().
 */
package ru.pelraro.mailapp;

import android.app.Application;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.MailDatabase;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.utils.Locator;

/**
 * The app's Application: it creates the app-wide services and serves them through {@link Locator}.
 */
public class MailApplication extends Application {

    private final Locator mLocator = new Locator();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration runs in onCreate, before any activity is created, so lookups from screens
        // find these entries.
        mLocator.register(MailDatabase.class, new MailDatabase(this));
        mLocator.register(ConfigurationRepository.class, new ConfigurationRepository(this));
        mLocator.register(ImageLoaderRepository.class, new ImageLoaderRepository());
    }

    public Locator getLocator() {
        return mLocator;
    }
}
