/*
 * Turns each key of a JSON schema into a child field of this object, made by create from that
 * key's value.
 */
package ru.pelraro.flexsettings.field;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * An object field with exactly the children its schema declares.
 */
public class StrictObjectField extends ObjectField {

    public StrictObjectField(JSONObject schema) {
        // Children are added in the order the schema's key iterator yields them.
        for (Iterator<String> keys = schema.keys(); keys.hasNext(); ) {
            String key = keys.next();
            putField(key, create(schema.opt(key)));
        }
    }
}
