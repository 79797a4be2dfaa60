/*
 * Names only the kinds of user action that change the mail list's selection.
 */
package ru.pelraro.logic.content;

/**
 * What the mail list's selection changes carry.
 */
public interface OnMailItemSelectedListener {

    enum SelectionChangedReason {
        ITEM_CLICK,
        LONG_ITEM_CLICK,
        AVATAR_CLICK,
        CHECKBOX_CLICK
    }
}
