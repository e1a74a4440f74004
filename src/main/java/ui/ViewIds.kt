package ui

import androidx.appcompat.app.AppCompatDelegate

/** Called by activities before super.onCreate, so their views can load vector drawables. */
object ViewIds {
    @JvmStatic
    fun enable() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
