package app.storage

import androidx.lifecycle.LiveData

import api.request.Badge2


/**
 * Badge2 rows. deleteProfile takes a whole Badge2, while deleteProfileById needs only the int id.
 */
interface ProfileDao {
    suspend fun listAllProfiles(): List<Badge2>

    fun observeAllProfiles(): LiveData<List<Badge2>>

    suspend fun insertProfile(profile: Badge2)

    suspend fun deleteProfile(profile: Badge2)

    suspend fun getProfileById(id: Int): Badge2?

    suspend fun deleteProfileById(id: Int)
}
