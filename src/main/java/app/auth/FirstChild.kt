package app.auth

import android.view.View
import android.view.ViewGroup
import ext.firstChild

/** The group's child at index 0 (ext.firstChild under the name the cycle calendar imports). */
fun ViewGroup.getFirstChild(): View = firstChild()
