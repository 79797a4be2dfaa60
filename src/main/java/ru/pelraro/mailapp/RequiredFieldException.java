/*
 * A checked exception whose message names the missing field, so callers must handle incomplete
 * configuration.
 */
package ru.pelraro.mailapp;

/**
 * Thrown by the configuration parser when a field it requires is missing.
 */
public class RequiredFieldException extends Exception {

    public RequiredFieldException(String field) {
        super("Required field is missing: " + field);
    }
}
