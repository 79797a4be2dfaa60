package ru.pelraro.util.log;

/**
 * Writes to android.util.Log under the tag and from the level a class's {@link LogConfig} names
 * (its simple name and {@link Level#D} without one).
 */
public class Log {

    private final String tag;
    private final Level level;

    private Log(String tag, Level level) {
        this.tag = tag;
        this.level = level;
    }

    public static Log getLog(Class<?> type) {
        LogConfig config = type.getAnnotation(LogConfig.class);
        return config == null ? new Log(type.getSimpleName(), Level.D)
                : new Log(config.logTag(), config.logLevel());
    }

    public void d(String message) {
        if (level.compareTo(Level.D) <= 0) {
            android.util.Log.d(tag, message);
        }
    }

    public void e(String message) {
        android.util.Log.e(tag, message);
    }
}
