package app.sync2

import android.content.Context

/** The receiver form of [isNetworkConnected], as the view models and screens call it. */
fun Context?.isNetworkConnected(): Boolean = isNetworkConnected(this)
