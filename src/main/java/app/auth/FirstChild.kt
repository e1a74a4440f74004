package app.auth

import android.view.View
import android.view.ViewGroup

/** The group's child at index 0; fails like ViewGroup.get(0) when there is none. */
fun ViewGroup.getFirstChild(): View =
    getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")
