/*
 * Reconciles locally stored badges and levels with a server daily-points response, then opens
 * AppreciationActivity for anything newly earned. Server max records are first keyed by id into
 * triples of raw value, display text and achieved time. Each server badge with a local match
 * copies these in and is set unshown when its value or times grew, unless it was achieved before
 * install. Levels below the server level are marked shown once, guarded by a preference flag.
 * Without a context, only the database changes.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import app.dashboard.Appreciation
import app.dashboard.AppreciationType
import app.dashboard.data.ReflexPreferences as AppPrefs
import app.dashboard.data.ReflexPreferences
import app.logging.Logger2
import app.sync2.formatDistance
import com.google.gson.Gson
import com.titan.smartworld.R
import caldabex.reflex.activity.AppreciationActivity
import caldabex.reflex.api.model.Badge
import caldabex.reflex.api.model.ServerDailyPointsModel
import caldabex.reflex.db.AppDatabase
import java.util.Date

suspend fun updateLevelsAndBadges(resp: ServerDailyPointsModel, context: Context?) {
    // Read before any update; later used to pick the highest unshown level whose max is below it.
    val mAccumulatedPoints = ReflexPreferences.points

    val appDatabase = AppDatabase.getInstance()
    val badgeDao = appDatabase.appNotificationDao()
    val levelDao = appDatabase.heartRateDao()
    // Keyed by id for matching server badges; these same objects are mutated below and filtered
    // again for appreciations, so that list reflects this call's changes.
    val existingBadges = badgeDao.listAllProfiles().associateBy { it1 -> it1.id }

    val levels = levelDao.getAll()


    Logger2.log("----Badges-----")

    val appInstallTime = ReflexPreferences.appInstallTime

    Logger2.log("Badges App install time: ${Date(appInstallTime)}")
    Logger2.log("Badges from server badges ${Gson().toJson(resp.badges)}")
    Logger2.log("Badges from server max ${Gson().toJson(resp.max)}")
    Logger2.log("Badges from local ${Gson().toJson(existingBadges)}")

    // Nothing is reconciled when either side is empty, and badges missing locally are never
    // created here.
    if (existingBadges.isNotEmpty() && resp.badges.isNotEmpty()) {

        // Maps a badge id to (record, display text, achieved time); a later category with the same
        // id overwrites an earlier one.
        val serverMaxMap = mutableMapOf<Int, Triple<Long, String, Long?>>()

        resp.max?.steps?.let {
            val record = it.record
            val recordStr = "$record"
            serverMaxMap[it.id] = Triple(record, recordStr, it.`when`)
        }
        resp.max?.cal?.let {
            val record = it.record
            val recordStr = "$record Cal"
            serverMaxMap[it.id] = Triple(record, recordStr, it.`when`)

        }
        resp.max?.dist?.let {
            val distancePair = it.record.formatDistance()
            val recordStr = "${distancePair.first} ${distancePair.second}"
            serverMaxMap[it.id] = Triple(it.record, recordStr, it.`when`)
        }
        resp.max?.lwalk?.let {
            val distancePair = it.record.formatDistance()
            val recordStr = "${distancePair.first} ${distancePair.second}"
            serverMaxMap[it.id] = Triple(it.record, recordStr, null)
        }
        resp.max?.lrun?.let {
            val distancePair = it.record.formatDistance()
            val recordStr = "${distancePair.first} ${distancePair.second}"
            serverMaxMap[it.id] = Triple(it.record, recordStr, null)
        }

        resp.badges.forEach { badge: Badge ->
            val localBadge = existingBadges[badge.id]
            val serverMax: Triple<Long, String, Long?>? = serverMaxMap[badge.id]
            Logger2.log("Badge id ${badge.id}")
            Logger2.log("Badge: ${Gson().toJson(badge)}")
            if (localBadge != null) {
                // Missing values count as 0, e.g. a server record of 5000 against a stored 4200
                // re-arms the badge. A badge with no max entry keeps its shown flag here, but its
                // value and displayValue become null.
                if ((serverMax?.first ?: 0L) > (localBadge.value ?: 0L)) {
                    Logger2.log("Badge: max: not shown")
                    localBadge.shown = false
                }
                localBadge.value = serverMax?.first
                localBadge.displayValue = serverMax?.second
                localBadge.achievedTime = serverMax?.third ?: badge.`when`

                if (badge.times > localBadge.times) {
                    Logger2.log("Badge: times: not shown: model ${badge.times}-${localBadge.times} badge")
                    localBadge.shown = false
                }
                localBadge.times = badge.times

                // Runs after both checks so it overrides them; a null achievedTime is treated as 0
                // and so also ends up shown.
                if (appInstallTime > (localBadge.achievedTime ?: 0L)) {
                    Logger2.log("Badge: after install: shown: model ${Date(localBadge.achievedTime ?: 0L)}")
                    localBadge.shown = true //for server badges when app installed, mark it shown
                }

                badgeDao.insertProfile(localBadge)

            }

        }
    }

    // One-time sync: levels below the server's level are marked as already shown
    if (levels.isNotEmpty() && !AppPrefs.prefs.getBoolean("pref_levels_synced", false)) {
        for (level in levels) {
            if (level.id < resp.level) {
                // Each row is re-read by id and that fresh copy is updated.
                val levelLocal = levelDao.getById(level.id)
                if (levelLocal != null) {
                    levelLocal.shown = true
                    levelDao.update(levelLocal)
                }
            }
        }
        // Set only when levels exist, so an empty level table retries on the next call.
        AppPrefs.prefs.edit().putBoolean("pref_levels_synced", true).apply()
    }

    if (context != null) {

        val appreciations = ArrayList<Appreciation>()

        // Sorted by id descending, so the highest unshown level whose max is strictly below the
        // points wins; e.g. maxes 100, 500, 1000 with 600 points pick the 500 level if unshown.
        val newLevel = levels.sortedWith { o, o1 -> o1.id.compareTo(o.id) }
            .firstOrNull { it.max < mAccumulatedPoints && !it.shown }

        if (newLevel != null) {
            appreciations.add(
                Appreciation(
                    AppreciationType.LEVELS,
                    newLevel.id,
                    context.getString(R.string.achieved), newLevel.max,
                    0, null,
                    context.getString(R.string.level_achieved_desc)
                )
            )
        }

        // Only badges with an achievedTime qualify.
        val notShownBadges = existingBadges.values.filter { it.achievedTime != null && !it.shown }

        notShownBadges.forEach { badge ->
            Logger2.log("Badge appreciation: ${Gson().toJson(badge)}")
            appreciations.add(
                Appreciation(
                    AppreciationType.BADGES,
                    badge.id,
                    badge.name,
                    badge.points,
                    badge.times,
                    badge.displayValue,
                    badge.description
                )
            )
        }

        if (appreciations.isNotEmpty()) {
            val intent = Intent(context, AppreciationActivity::class.java)
            // The whole list travels as a single JSON string extra under the key appreciations.
            intent.putExtra("appreciations", Gson().toJson(appreciations))
            context.startActivity(intent)
        }
    }
}
