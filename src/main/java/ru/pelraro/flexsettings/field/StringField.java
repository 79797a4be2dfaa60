/*
 * A value field whose value is a String, null until set.
 */
package ru.pelraro.flexsettings.field;

public class StringField extends ValueField<String> {
}
