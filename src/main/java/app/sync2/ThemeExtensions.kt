package app.sync2

import android.content.Context

/** The receiver form of [resolveThemeAttribute], as the screens call it on their context. */
fun Context.resolveThemeAttribute(attrResId: Int): Int = app.sync2.resolveThemeAttribute(this, attrResId)
