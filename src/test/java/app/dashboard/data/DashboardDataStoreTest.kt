/*
 * Writes tiles and a steps goal through the process-wide DashboardDataStore and reads each one
 * back as the first value of its flow. Separately, sends a fully filled DashboardMyHealth through
 * DashboardMyHealthSerializer's writeTo and readFrom and compares the two messages.
 */
package app.dashboard.data

import android.app.Application
import app.fitness.DashboardMyHealth
import app.fitness.HealthTileList
import app.fitness.StepsGoal
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The dashboard's stores: the tiles and goals it saves, and the My Health message it keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// Its own sandbox: the stores are process-wide, and an update another test left on the main
// looper (dropped when that test ended) would hold a store's writer for good.
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DashboardDataStoreTest {

    /**
     * Each tile's name is its type's enum name and it is marked selected, so reading back "BP"
     * shows the name field is kept.
     */
    private fun tile(type: DashboardMyHealth.HealthType, order: Int) =
        HealthTileList.HealthTile.newBuilder().setHealthType(type).setName(type.name)
            .setHealthCardOrder(order).setIsSelected(true).build()

    @Test
    fun tilesAndGoalsKeepWhatIsWritten() = runBlocking {
        // The context is set before getInstance is called for the first time.
        DashboardDataStore.appContext = RuntimeEnvironment.getApplication()
        val store = DashboardDataStore.getInstance()
        // first() takes one value from the flow and stops collecting; a store with nothing written
        // yields an empty tile list.
        assertEquals(0, store.selectedTilesFlow.first().tilesList.size)

        val tiles = HealthTileList.newBuilder().build()
        // SLEEP goes in at order 0 and BP at order 1, and the list read back keeps that order.
        HealthTileList.setTiles(tiles, listOf(tile(DashboardMyHealth.HealthType.SLEEP, 0), tile(DashboardMyHealth.HealthType.BP, 1)))
        store.updateSelectedTiles(tiles)
        val read = store.selectedTilesFlow.first().tilesList
        assertEquals(listOf(DashboardMyHealth.HealthType.SLEEP, DashboardMyHealth.HealthType.BP), read.map { it.healthType })
        assertEquals("BP", read[1].name)

        val goal = StepsGoal.newBuilder().build()
        // The target is written as the Int 9000 and read back as the long 9000L.
        StepsGoal.setStepsTarget(goal, 9000)
        store.updateMyGoalsSteps(goal)
        assertEquals(9000L, store.goalsStepsFlow.first().stepsTarget)
    }

    @Test
    fun myHealthRoundTripsThroughItsSerializer() = runBlocking {
        // Scalar fields and all three maps (details, sleep and blood pressure, each keyed by a
        // long time) are filled, so the equality check covers nested messages too.
        val health = DashboardMyHealth.newBuilder()
            .setHealthType(DashboardMyHealth.HealthType.SLEEP).setTimestamp(1_700_000_000_000L)
            .setLastValue("7.5").setLastRecordUnit("hrs").setCycleNote("note")
            .putDetails(60_000L, 97.5f)
            .putSleepMap(120_000L, DashboardMyHealth.SleepSample.newBuilder().setDuration(30).setSleepStatus(2).build())
            .putBloodPressure(180_000L, DashboardMyHealth.HealthPoint.newBuilder().setSystolic(120).setDiastolic(80).build())
            .build()
        val out = ByteArrayOutputStream()
        DashboardMyHealthSerializer.INSTANCE.writeTo(health, out)
        // readFrom's return value must be cast back to DashboardMyHealth.
        val read = DashboardMyHealthSerializer.INSTANCE.readFrom(ByteArrayInputStream(out.toByteArray())) as DashboardMyHealth
        assertEquals(health, read)
        // A lookup by the 180_000L key shows a nested map value survived with its fields.
        assertEquals(80, read.bloodPressureMap[180_000L]!!.diastolic)
    }
}
