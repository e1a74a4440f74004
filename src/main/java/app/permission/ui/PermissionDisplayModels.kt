package app.permission.ui

import android.graphics.drawable.Drawable

/**
 * A permission row built with named arguments, as PermissionChecker builds its rows (the Java
 * constructor takes no named arguments).
 */
fun PermissionDisplayModel(
    title: CharSequence?,
    description: CharSequence?,
    icon: Drawable?,
    permissionType: PermissionType
): PermissionDisplayModel = PermissionDisplayModel(title?.toString(), description?.toString(), icon, permissionType)
