/*
 * Checks that a running band service passes the phone's call state on to CallReceiver and stops
 * once destroyed: a ring set while the service lives shows up in CallReceiver.lastCallState, while
 * the idle state set after destroy never reaches it.
 */
package caldabex.reflex.background

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import app.livedata.CallReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The band service hands the phone's call state to CallReceiver, which turns it into the band's call alerts. */
@RunWith(RobolectricTestRunner::class)
class CallAlertRegistrationTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // lastCallState is shared by every test in the process, so it goes back to idle here and a
        // ring left by this test can't meet the next one.
        CallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE
    }

    @Test
    fun aRingingPhoneReachesTheCallReceiverWhileTheBandServiceRuns() {
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE")
        val service = Robolectric.buildService(ReflexService::class.java).create()
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
        assertEquals(TelephonyManager.CALL_STATE_RINGING, CallReceiver.lastCallState)

        // Once destroyed, the service no longer hands states on: the idle change below goes
        // unheard and the last state stays ringing.
        service.destroy()
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100")
        assertEquals(TelephonyManager.CALL_STATE_RINGING, CallReceiver.lastCallState)
    }
}
