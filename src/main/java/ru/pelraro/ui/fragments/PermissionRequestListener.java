/*
 * Adapters use this callback to hand a permission request to the screen holding them, and that
 * screen makes the system request.
 */
package ru.pelraro.ui.fragments;

import ru.pelraro.logic.content.Permission;

/**
 * A screen that asks Android for a permission when a row offering it is tapped.
 */
public interface PermissionRequestListener {

    void requestPermission(Permission permission);
}
