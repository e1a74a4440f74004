package ui

/**
 * The point a screen calls before its own creation (the favourite contacts screen does, ahead of
 * super.onCreate). Nothing in the app has work to run there, so it returns at once.
 */
object ActivityHooks {
    fun beforeCreate() {}
}
