package app.listeners

/** Takes a result handed back to a screen: an activity's result or a permission request's answer. */
interface OnActivityResultListener {
    fun onActivityResult(value: Any?)
}
