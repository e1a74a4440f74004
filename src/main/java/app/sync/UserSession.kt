package app.sync

import androidx.lifecycle.MutableLiveData

/**
 * The signed-in user's session: updates is told each time the user's profile has been fetched, so
 * a screen that shows the profile state (the daily optimizer) refreshes it.
 */
class UserSession {
    val updates = MutableLiveData<Unit>()

    companion object {
        @JvmField
        val instance = UserSession()
    }
}
