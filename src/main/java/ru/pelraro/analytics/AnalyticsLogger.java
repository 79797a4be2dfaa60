/*
 * Hands every caller the same shared logger, whatever context it passes. Each event is written as
 * one info line: the name, a space, then the map's toString.
 */
package ru.pelraro.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Logs the app's analytics events. No analytics service is part of this code: the events go to
 * the app's log under the tag "Analytics", as the name and then the parameters.
 */
public class AnalyticsLogger {

    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /**
     * The context is never read; every call returns the one instance that was created when the
     * class loaded.
     */
    public static AnalyticsLogger from(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Map<String, String> params) {
        Log.i("Analytics", name + " " + params);
    }
}
