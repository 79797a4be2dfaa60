/*
 * A settings-tree leaf typed ValueField<Long>, made for the schema type "long".
 */
package ru.pelraro.flexsettings.field;

public class LongField extends ValueField<Long> {
}
