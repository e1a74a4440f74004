package app.storage

import androidx.lifecycle.LiveData

import api.request.Levels


interface LevelDao {
    suspend fun getAll(): List<Levels>

    /**
     * Unlike getAll, this returns a LiveData over the whole Levels table instead of a one-off
     * result.
     */
    fun observeAll(): LiveData<List<Levels>>

    suspend fun getById(id: Int): Levels?

    suspend fun insert(levels: Levels)

    suspend fun update(levels: Levels)
}
