/*
 * Wraps a JSONObject and reads typed values from it with defaults instead of exceptions. A missing
 * or JSON-null key reads as null for strings and doubles, and as false or zero for booleans and
 * numbers. Subclasses call these protected readers, and nested objects always come back non-null,
 * so section lookups chain without null checks.
 */
package ru.pelraro.mailapp;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A section of the parsed configuration, reading its keys from the JSON object it wraps. A
 * missing object reads as an empty one, so a section getter always has a section to return.
 */
public abstract class JsonSection {

    private final JSONObject json;

    protected JsonSection(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    protected boolean has(String key) { return json.has(key); }

    /**
     * isNull is true both for an absent key and for JSON null, so either case gives null here
     * rather than optString's fallback.
     */
    protected String string(String key) { return json.isNull(key) ? null : json.optString(key); }

    protected boolean bool(String key) { return json.optBoolean(key); }

    protected int integer(String key) { return json.optInt(key); }

    protected long longInt(String key) { return json.optLong(key); }

    /**
     * Boxed so that an absent key or JSON null reads as null; a value that is not a number still
     * becomes NaN through optDouble.
     */
    protected Double boxedDouble(String key) { return json.isNull(key) ? null : json.optDouble(key); }

    protected JSONObject object(String key) {
        JSONObject object = json.optJSONObject(key);
        return object != null ? object : new JSONObject();
    }

    /**
     * A missing or non-object key gives an empty map, and optString turns values that are not
     * strings into their string form.
     */
    protected Map<String, String> stringMap(String key) {
        Map<String, String> map = new LinkedHashMap<>();
        JSONObject object = object(key);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String name = keys.next();
            map.put(name, object.optString(name));
        }
        return map;
    }
}
