/*
 * getLog reads the tag once from the class's LogConfig; d and e then forward to android.util.Log.
 */
package ru.pelraro.util.log;

/**
 * Writes to android.util.Log under the tag a class's {@link LogConfig} names.
 */
public class Log {

    private final String tag;

    private Log(String tag) {
        this.tag = tag;
    }

    public static Log getLog(Class<?> type) {
        // The class must carry LogConfig, because getAnnotation returns null without it and this
        // line then throws NullPointerException.
        return new Log(type.getAnnotation(LogConfig.class).logTag());
    }

    public void d(String message) {
        android.util.Log.d(tag, message);
    }

    public void e(String message) {
        android.util.Log.e(tag, message);
    }
}
