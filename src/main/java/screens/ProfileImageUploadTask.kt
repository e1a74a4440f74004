package screens

import app.dashboard.data.DecisionPrefs
import kotlinx.coroutines.CoroutineScope
import models.UpdateUserProfileImageModel

/**
 * The server took the new profile picture: it is marked updated, so the profile screen shows the
 * saved picture when it comes back.
 */
class ProfileImageUploadTask(private val update: UpdateUserProfileImageModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DecisionPrefs.profilePictureUpdated = true
    }
}
