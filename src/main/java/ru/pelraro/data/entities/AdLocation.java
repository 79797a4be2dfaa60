/*
 * Holds only the Type enum, whose one value is the message list.
 */
package ru.pelraro.data.entities;

/**
 * A place of the app where ad banners are shown.
 */
public class AdLocation {

    public enum Type {
        MESSAGE_LIST
    }
}
