/*
 * A settings-tree leaf typed ValueField<Boolean>, made for the schema type "boolean".
 */
package ru.pelraro.flexsettings.field;

public class BooleanField extends ValueField<Boolean> {
}
