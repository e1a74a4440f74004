package app.sync2

import android.content.Context

/**
 * hasPermission called on the context (CallHandler's form of AppHelpersKt.hasPermission).
 */
@JvmName("contextHasPermission")
fun Context.hasPermission(permission: String): Boolean = hasPermission(this, permission)
