/*
 * With no @Retention, both markers take the default class retention, so reflection cannot see them
 * at run time.
 */
package ru.pelraro.analytics;

/**
 * Marks a method that logs analytics events, and with Param an argument that goes into them.
 */
public @interface Analytics {

    @interface Param {
    }
}
