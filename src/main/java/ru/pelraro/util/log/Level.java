package ru.pelraro.util.log;

/**
 * Log levels from the most to the least verbose; a {@link Log} writes its level and those after it.
 */
public enum Level {
    V, D, I, W, E
}
