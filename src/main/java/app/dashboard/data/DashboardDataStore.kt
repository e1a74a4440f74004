/*
 * Exposes proto-backed DataStores for goals, per-metric health data and selected tiles as read
 * flows and suspend updaters, all reached through one lazily created singleton. Each flow and its
 * matching updater fetch their store from DashboardDataStores through getValue with the context
 * and the same StoreProperties index. Reads that fail with an IOException fall back to the
 * message's default instance. Updates merge the given message into the stored one. appContext must
 * be set before getInstance, AppContext.get or any store access, or requireContext throws.
 */
package app.dashboard.data

import android.content.Context
import app.fitness.DashboardMyHealth
import app.fitness.HealthTileList
import app.fitness.MultiSportGoal
import app.fitness.SleepGoal
import app.fitness.StepsGoal
import kotlinx.coroutines.flow.catch
import java.io.IOException

class DashboardDataStore() {
    companion object {
        /**
         * Read on every store access, not just at creation, so clearing it later breaks updates on
         * an existing instance.
         */
        var appContext: Context? = null

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still build one
         * instance.
         */
        private val instance: Lazy<DashboardDataStore> = lazy { DashboardDataStore() }

        private fun requireContext(): Context = appContext ?: throw NullPointerException("context is null in dashboard data store")

        fun getInstance(): DashboardDataStore {
            // Checks the context even when the instance already exists, so a missing context fails
            // here on every call rather than only inside a property initializer on first use.
            requireContext()
            return this.instance.value
        }
    }

    /** The application context the stores live on, for jobs that reach a store directly. */
    object AppContext {
        /**
         * Throws the same NullPointerException as requireContext while appContext is unset.
         */
        fun get(): Context = requireContext()
    }

    /**
     * Flows are built once, when the singleton is constructed. The catch swaps only an IOException
     * for an empty StepsGoal so collectors still get a value, and rethrows anything else. Index 0
     * is also the one updateMyGoalsSteps writes through.
     */
    val goalsStepsFlow =
        DashboardDataStores.goalsStepsStore.getValue(requireContext(), DashboardDataStores.StoreProperties[0]).data.catch {
            if (it is IOException) {
                emit(StepsGoal.getDefaultInstance())
            } else {
                throw it
            }
        }

    val goalsSleepFlow =
        DashboardDataStores.goalsSleepStore.getValue(requireContext(), DashboardDataStores.StoreProperties[1]).data.catch {
            if (it is IOException) {
                emit(SleepGoal.getDefaultInstance())
            } else {
                throw it
            }
        }

    val goalsMultiSportFlow =
        DashboardDataStores.goalsMultiSportStore.getValue(requireContext(), DashboardDataStores.StoreProperties[2]).data.catch {
            if (it is IOException) {
                emit(MultiSportGoal.getDefaultInstance())
            } else {
                throw it
            }
        }

    /**
     * The seven DashboardMyHealth flows share one message type but each reads its own store, at
     * indexes 3 through 10. A read error on any of them yields the same empty default message.
     */
    val sleepFlow =
        DashboardDataStores.mySleepStore.getValue(requireContext(), DashboardDataStores.StoreProperties[3]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val spo2Flow =
        DashboardDataStores.mySpo2Store.getValue(requireContext(), DashboardDataStores.StoreProperties[4]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val hrFlow =
        DashboardDataStores.myHrStore.getValue(requireContext(), DashboardDataStores.StoreProperties[5]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val stressFlow =
        DashboardDataStores.myStressStore.getValue(requireContext(), DashboardDataStores.StoreProperties[6]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val temperatureFlow =
        DashboardDataStores.myTemperatureStore.getValue(requireContext(), DashboardDataStores.StoreProperties[7]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val multisportFlow =
        DashboardDataStores.myMultisportStore.getValue(requireContext(), DashboardDataStores.StoreProperties[8]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val bpFlow =
        DashboardDataStores.myBpStore.getValue(requireContext(), DashboardDataStores.StoreProperties[9]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    val cycleFlow =
        DashboardDataStores.myCycleStore.getValue(requireContext(), DashboardDataStores.StoreProperties[10]).data.catch {
            if (it is IOException) {
                emit(DashboardMyHealth.getDefaultInstance())
            } else {
                throw it
            }
        }

    /**
     * Index 11 pairs with updateSelectedTiles, so tiles written there reappear on this flow.
     */
    val selectedTilesFlow =
        DashboardDataStores.tilesStore.getValue(requireContext(), DashboardDataStores.StoreProperties[11]).data.catch {
            if (it is IOException) {
                emit(HealthTileList.getDefaultInstance())
            } else {
                throw it
            }
        }

    suspend fun updateMyGoalsMultiSport(multiSportGoal: MultiSportGoal) {
        // updateData runs the transform as a read-modify-write and suspends until the result is
        // stored. Under mergeFrom, fields set in the argument overwrite stored ones, while unset
        // fields keep their stored values.
        DashboardDataStores.goalsMultiSportStore.getValue(requireContext(), DashboardDataStores.StoreProperties[2]).updateData {
            it.toBuilder().mergeFrom(multiSportGoal).build()
        }
    }

    suspend fun updateMyGoalsSleep(sleepGoal: SleepGoal) {
        DashboardDataStores.goalsSleepStore.getValue(requireContext(), DashboardDataStores.StoreProperties[1]).updateData {
            it.toBuilder().mergeFrom(sleepGoal).build()
        }
    }

    suspend fun updateMyGoalsSteps(stepsGoal: StepsGoal) {
        DashboardDataStores.goalsStepsStore.getValue(requireContext(), DashboardDataStores.StoreProperties[0]).updateData {
            it.toBuilder().mergeFrom(stepsGoal).build()
        }
    }

    suspend fun updateMyMultisport(dashboardMyHealth: DashboardMyHealth) {
        DashboardDataStores.myMultisportStore.getValue(requireContext(), DashboardDataStores.StoreProperties[8]).updateData {
            // Prints a fixed string each time the transform runs.
            println("dashboardMyHealth")
            it.toBuilder().mergeFrom(dashboardMyHealth).build()
        }
    }

    /**
     * Under mergeFrom, any repeated field in healthTileList is appended to the stored list rather
     * than replacing it.
     * The stored tiles are therefore cleared first: the given tiles are the whole selection.
     */
    suspend fun updateSelectedTiles(healthTileList: HealthTileList) {
        DashboardDataStores.tilesStore.getValue(requireContext(), DashboardDataStores.StoreProperties[11]).updateData {
            // For example, stored tiles [A, B] updated with [C] become [C], where a plain merge
            // would give [A, B, C]. Any other fields in the message still merge as usual.
            it.toBuilder().clearTiles().mergeFrom(healthTileList).build()
        }
    }
}
