/*
 * Kept at runtime and placed on types, because Log.getLog reads it by reflection from the class
 * object.
 */
package ru.pelraro.util.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The level and tag of the {@link Log} a class gets from {@link Log#getLog(Class)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LogConfig {

    Level logLevel();

    String logTag();
}
