package app.storage

import api.request.MultiSport
import app.core.model.SportType
import kotlinx.coroutines.flow.Flow

import java.util.Date

/**
 * MultiSport storage. Methods returning Flow take no continuation; all the others take one as their
 * last argument.
 */
interface SessionDao {
    suspend fun listAllSessions(): List<MultiSport>

    suspend fun getCategoriesInRange(start: Date, end: Date): List<SportType>

    suspend fun getCategoriesByName(start: Date, end: Date, name: String): List<SportType>

    suspend fun getSessionsInRange(start: Date, end: Date): List<MultiSport>

    /**
     * Matches one session on date, category and name together. getSessionsByName takes a date
     * range and no category.
     */
    suspend fun getSessionByKey(date: Date, category: SportType, name: String): MultiSport?

    suspend fun getSessionsByName(start: Date, end: Date, name: String): List<MultiSport>

    suspend fun findSessionsByName(name: String): List<MultiSport>

    /**
     * Counts only within start–end for one category and name. countSessionsByName drops the
     * category.
     */
    suspend fun countSessionsByCategory(start: Date, end: Date, category: SportType, name: String): Int

    fun flowCategories(start: Date, end: Date): Flow<List<SportType>>

    suspend fun countSessions(start: Date, end: Date): Int

    suspend fun updateSession(session: MultiSport)

    suspend fun insertSession(session: MultiSport)

    suspend fun getSessionDates(start: Date, end: Date): List<Date>

    /**
     * Takes a single date, unlike flowSessionsInRange, which takes a start and an end.
     */
    fun flowSessionsByName(date: Date, name: String): Flow<List<MultiSport>>

    fun getAll(): Flow<List<MultiSport>>

    suspend fun countSessionsByName(start: Date, end: Date, name: String): Int

    fun flowSessionsInRange(start: Date, end: Date): Flow<List<MultiSport>>

    fun flowSessionsFiltered(start: Date, end: Date, first: SportType, second: SportType, third: SportType): Flow<List<MultiSport>>

    fun flowSessionsByDate(category: SportType, start: Date, end: Date): Flow<List<MultiSport>>

    fun flowSessionByName(name: String): Flow<MultiSport>

    /** The one-category form of flowSessionsFiltered: the sessions of category between start and end. */
    fun flowSessionsFiltered(start: Date, end: Date, category: SportType): Flow<List<MultiSport>> =
        flowSessionsByDate(category, start, end)
}
