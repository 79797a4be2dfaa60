/*
 * Keeps children in a LinkedHashMap, so they stay in the order in which their keys were first put.
 */
package ru.pelraro.flexsettings.field;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A field holding named child fields.
 */
public abstract class ObjectField extends Field {

    private final Map<String, Field> fields = new LinkedHashMap<>();

    /** The child under key; a key the object does not hold throws IllegalArgumentException. */
    public Field getField(String key) {
        Field field = fields.get(key);
        if (field == null) {
            throw new IllegalArgumentException("No field " + key);
        }
        return field;
    }

    /**
     * Package-private, so only classes of this package can add children. A repeated key replaces
     * the old child but keeps its original place in the order.
     */
    Field putField(String key, Field field) {
        fields.put(key, field);
        return field;
    }
}
