/*
 * A settings-tree leaf typed ValueField<Integer>, made for the schema type "int".
 */
package ru.pelraro.flexsettings.field;

public class IntField extends ValueField<Integer> {
}
