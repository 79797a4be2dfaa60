/*
 * Wraps another context and forwards every call to it, adding no behaviour of its own.
 */
package ru.pelraro.analytics;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context whose work logs no analytics events, as for a banner bound only to be shown, not
 * counted.
 */
public class DummyContext extends ContextWrapper {

    public DummyContext(Context base) {
        super(base);
    }
}
