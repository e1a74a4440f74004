package caldabex.reflex.fragment

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ap.CoreApp
import app.barcode2.AppUtils
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.ReflexPreferences
import app.fit.FitAuthManager
import app.fit.FitRequestCode
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.activity.SettingsActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Google Fit from the settings list (SettingsActivity, the host whose result handler takes the Fit sign-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleFitSettingsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // The app's start hands Fit its preferences (Reflex.onCreate).
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", 0)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
    }

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        AppUtils.sharedPreferences.edit().clear().commit()
        Storage.getInstance(app).clear()
    }

    private fun RecyclerView.rowTitled(title: String): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }.first { row ->
            (0 until (row as ViewGroup).childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == title }
        }
    }

    @Test
    fun connectAsksTheSignInForTheFitScopesAndReturnsToTheSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
        val list = (host.childFragmentManager.fragments.first() as SettingsFragment).binding.recyclerView
        list.rowTitled(activity.getString(R.string.health_data)).performClick()
        list.rowTitled(activity.getString(R.string.google_fit)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fit = host.childFragmentManager.primaryNavigationFragment as GoogleFitFragment

        fit.binding.googleButton.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FitRequestCode.REQ_CODE.ordinal, started.requestCode)
        // The sign-in asks for the scopes of the band's Fit types.
        val config = started.intent.getBundleExtra("config")!!.getParcelable<Parcelable>("config")!!
        val options = config.javaClass.declaredFields.first { it.type == GoogleSignInOptions::class.java }
            .apply { isAccessible = true }.get(config) as GoogleSignInOptions
        val fitScopes = FitAuthManager.INSTANCE.fitOptions.impliedScopes!!
        assertTrue(options.scopes.containsAll(fitScopes))

        // The user grants them: the account holds the scopes, the screen says so and closes.
        val account = GoogleSignInAccount.fromAccountAndScopes(Account("user@example.com", "com.google"), fitScopes[0], *fitScopes.toTypedArray())
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FitAuthManager.INSTANCE.hasFitPermissions(app))
        assertEquals(activity.getString(R.string.successfully_connected_google_fit), ShadowToast.getTextOfLatestToast())
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }
}
