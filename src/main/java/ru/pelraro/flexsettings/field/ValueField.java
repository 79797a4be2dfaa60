/*
 * Holds one mutable value of type T, null until setValue stores one.
 */
package ru.pelraro.flexsettings.field;

/**
 * A field holding one value of its type.
 */
public abstract class ValueField<T> extends Field {

    private T value;

    public T getValue() { return value; }

    public void setValue(T value) { this.value = value; }
}
