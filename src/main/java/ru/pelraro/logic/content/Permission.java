/*
 * Each constant carries its Android permission string; isGranted asks ContextCompat about it on
 * the given context and returns true only for PERMISSION_GRANTED, so any other result reads as
 * false.
 */
package ru.pelraro.logic.content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The runtime permissions the app asks for.
 */
public enum Permission {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS);

    /** The name Android knows the permission by. */
    public final String androidName;

    Permission(String androidName) {
        this.androidName = androidName;
    }

    public boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, androidName) == PackageManager.PERMISSION_GRANTED;
    }
}
