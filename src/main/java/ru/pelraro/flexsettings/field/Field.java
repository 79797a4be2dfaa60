/*
 * Base of the settings tree. create dispatches on the schema's Java type: a JSONObject or
 * JSONArray builds an object field, and any other value is turned into a string and matched to a
 * value type. Every new node starts with hasValue false, and only setHasValue changes it.
 */
package ru.pelraro.flexsettings.field;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A node of the settings tree, with a flag that says whether the configuration holds it. The
 * as-methods give the node as its type and throw ClassCastException for another type.
 */
public abstract class Field {

    private boolean hasValue;

    public boolean hasValue() { return hasValue; }

    public void setHasValue(boolean hasValue) { this.hasValue = hasValue; }

    public StringField asString() { return (StringField) this; }

    public BooleanField asBoolean() { return (BooleanField) this; }

    public IntField asInt() { return (IntField) this; }

    public LongField asLong() { return (LongField) this; }

    public StrictObjectField asStrictObject() { return (StrictObjectField) this; }

    public FreeObjectField asFreeObject() { return (FreeObjectField) this; }

    /**
     * The field a schema declares: "string", "boolean", "int" or "long" for a value, an object of
     * declarations for a strict object, and an array holding the one declaration of all its
     * children for a free object.
     */
    static Field create(Object schema) {
        if (schema instanceof JSONObject) {
            return new StrictObjectField((JSONObject) schema);
        }
        if (schema instanceof JSONArray) {
            // Only the first element is used. An empty array makes opt(0) null; that null reaches
            // create only when a child is added, where it throws "Unknown field type: null".
            return new FreeObjectField(((JSONArray) schema).opt(0));
        }
        // String.valueOf lets any non-JSON value be matched by name. The match is case-sensitive,
        // so "String" throws IllegalArgumentException.
        switch (String.valueOf(schema)) {
            case "string": return new StringField();
            case "boolean": return new BooleanField();
            case "int": return new IntField();
            case "long": return new LongField();
            default: throw new IllegalArgumentException("Unknown field type: " + schema);
        }
    }
}
