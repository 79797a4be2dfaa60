/*
 * D is the only level a LogConfig can name.
 */
package ru.pelraro.util.log;

/**
 * The level a class's {@link LogConfig} names; the app logs at debug level.
 */
public enum Level {
    D
}
