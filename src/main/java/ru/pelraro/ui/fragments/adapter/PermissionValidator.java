/*
 * Reports whether a permission still has to be asked for by checking Permission.isGranted with the
 * stored context.
 */
package ru.pelraro.ui.fragments.adapter;

import android.app.Activity;
import android.content.Context;

import ru.pelraro.logic.content.Permission;

/**
 * Tells whether a screen still has to ask for a permission.
 */
public class PermissionValidator {

    private final Context context;
    private final Permission permission;

    public PermissionValidator(Context context, Permission permission) {
        this.context = context;
        this.permission = permission;
    }

    public boolean needsPermission(Activity activity) {
        // Nothing is cached, so a grant made after construction is seen at once.
        return !permission.isGranted(context);
    }
}
