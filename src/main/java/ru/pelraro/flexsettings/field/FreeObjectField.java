/*
 * Keeps one child schema and builds a fresh field from it for every key that is added.
 */
package ru.pelraro.flexsettings.field;

/**
 * An object field whose children are added by name, each made from the one declaration its
 * schema gives for all of them.
 */
public class FreeObjectField extends ObjectField {

    private final Object childSchema;

    FreeObjectField(Object childSchema) {
        this.childSchema = childSchema;
    }

    /**
     * Each call creates a new field; adding a key that already exists replaces the old child and
     * its value.
     */
    public Field addField(String key) {
        return putField(key, create(childSchema));
    }
}
