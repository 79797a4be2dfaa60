/*
 * Keeps one map per application, reached through MailApplication, keyed by the exact class a
 * service was registered under.
 */
package ru.pelraro.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.mailapp.MailApplication;

/**
 * Serves the app-wide services that {@link MailApplication} registers, by their class.
 */
public class Locator {

    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public static Locator from(Context context) {
        return ((MailApplication) context.getApplicationContext()).getLocator();
    }

    public <T> void register(Class<T> type, T service) {
        mServices.put(type, service);
    }

    /**
     * Gives null for a class never registered; registering a class again replaces its service.
     */
    public <T> T locate(Class<T> type) {
        return type.cast(mServices.get(type));
    }
}
