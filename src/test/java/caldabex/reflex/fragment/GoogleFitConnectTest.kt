/*
 * Drives the Google Fit connect and disconnect flows through the real screens under Robolectric,
 * reached from the settings list and from onboarding. setUp puts the application, Fit's sync
 * preferences, a Bluetooth manager and a stored band into shared singletons and preferences before
 * each test, and tearDown clears them again so nothing carries over from one test to the next.
 * Each test reaches the Fit page by clicking settings rows found by their title text, or by
 * navigating the onboarding graph, and then presses the connect or logout button. It then checks
 * the sign-in request that was started, the result delivered back, the toast, the not-online
 * dialog and where navigation ends up.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import ap.CoreApp
import app.barcode2.AppUtils
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.fit.FitAuthManager
import app.fit.FitRequestCode
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.TitanDashboardActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.auth.api.signin.internal.zbn
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Google Fit's connect: from onboarding (after the step goal) and from the settings list (SettingsActivity,
 * the host whose result handler takes the Fit sign-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleFitConnectTest {
    /**
     * This is a getter, not a stored value, so each access returns the application Robolectric
     * created for the test now running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // The app's start hands Fit its preferences (Reflex.onCreate).
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", 0)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // Stores a band in the preferences before any screen opens; tearDown's clear of
        // ReflexPreferences removes it again.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
    }

    @After
    fun tearDown() {
        // Resets what setUp and the tests put into shared singletons and preference stores, so one
        // test's band, Fit sync values or signed-in state cannot reach the next test.
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        AppUtils.sharedPreferences.edit().clear().commit()
        zbn.zbc(app).zbd()
    }

    /**
     * A RecyclerView only creates row views after it is measured and laid out, so the list is
     * given 1080 px of width and up to 20000 px of height, then laid out at its measured height.
     * The row returned is the first child with a direct TextView child whose text equals the
     * title. If no row matches, first throws NoSuchElementException, and a row that is not a
     * ViewGroup throws ClassCastException.
     */
    private fun RecyclerView.rowTitled(title: String): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }.first { row ->
            (0 until (row as ViewGroup).childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == title }
        }
    }

    /** The scopes a Google sign-in intent asks for (its configuration's options). */
    private fun requestedScopes(intent: Intent): List<Scope> {
        // The sign-in intent must carry a bundle extra named config that holds a Parcelable also
        // keyed config; if either is absent, the !! throws.
        val config = intent.getBundleExtra("config")!!.getParcelable<Parcelable>("config")!!
        // The options field is found by its type, not its name, and opened by reflection, so this
        // works whatever the field is called; first throws if no field has the type
        // GoogleSignInOptions.
        val options = config.javaClass.declaredFields.first { it.type == GoogleSignInOptions::class.java }
            .apply { isAccessible = true }.get(config) as GoogleSignInOptions
        return options.scopes
    }

    /** Settings -> Health data -> Google Fit, as the user opens it: the settings screen, its host fragment and the Fit page. */
    private fun openFitFromSettings(): Triple<SettingsActivity, Fragment, GoogleFitFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Runs the main looper's posted work so the settings host fragment and its list exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
        // The host's first child fragment is taken to be the settings list; the rows are clicked
        // in its RecyclerView.
        val list = (host.childFragmentManager.fragments.first() as SettingsFragment).binding.recyclerView
        // Health data is opened first, then the Google Fit row it shows. The idle that follows
        // lets navigation finish, so the host's primary navigation fragment is then the Fit page.
        list.rowTitled(activity.getString(R.string.health_data)).performClick()
        list.rowTitled(activity.getString(R.string.google_fit)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fit = host.childFragmentManager.primaryNavigationFragment as GoogleFitFragment
        return Triple(activity, host, fit)
    }

    @Test
    fun connectAsksTheSignInForTheFitScopesAndReturnsToTheSettings() {
        val (activity, host, fit) = openFitFromSettings()

        fit.binding.googleButton.performClick()
        // Robolectric records an activity started for result instead of launching it; its request
        // code must equal the ordinal of FitRequestCode.REQ_CODE.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FitRequestCode.REQ_CODE.ordinal, started.requestCode)
        // The sign-in asks for the scopes of the band's Fit types.
        val fitScopes = FitAuthManager.INSTANCE.fitOptions.impliedScopes!!
        // containsAll means the request may ask for more scopes than Fit's, but it must not ask
        // for fewer.
        assertTrue(requestedScopes(started.intent).containsAll(fitScopes))

        // The user grants them: the account holds the scopes, the screen says so and closes.
        val account = GoogleSignInAccount.fromAccountAndScopes(Account("user@example.com", "com.google"), fitScopes[0], *fitScopes.toTypedArray())
        // The sign-in screen's store of the account it signed in.
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        // Delivers RESULT_OK for the recorded intent, as the sign-in screen would on returning.
        // The idle lets the host's result handling, its toast and the navigation back all
        // complete.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FitAuthManager.INSTANCE.hasFitPermissions(app))
        assertEquals(activity.getString(R.string.successfully_connected_google_fit), ShadowToast.getTextOfLatestToast())
        // Navigation has gone back, so the host's primary navigation fragment is the settings list
        // again.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }

    @Test
    fun connectOfflineFromTheSettingsShowsTheNotOnlineAlert() {
        val (activity, _, fit) = openFitFromSettings()
        // Connectivity is cleared only after the Fit page has opened online, so only the button
        // press sees no network.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        fit.binding.googleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.messageDialog!!.isDialogShowing)
        // A null started-for-result activity shows that the sign-in was never launched.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    // The onboarding pages' styled texts measure their fonts, which the native graphics do.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun connectFromOnboardingAsksTheSignInAndGoesOnToTheDashboard() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Clears the decision prefs and marks the walkthrough done, then commits at once so
        // OnboardingActivity can read the flag when it is created. tearDown does not clear
        // DecisionPrefs, so this test clears them itself at its end.
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // The step goal page goes on to Google Fit (action_step_goal_to_google_fit).
        activity.binding.onboardingFragment.findNavController().navigate(R.id.action_step_goal_to_google_fit)
        shadowOf(Looper.getMainLooper()).idle()
        // After the navigate and idle, the Fit page is the primary navigation fragment of the
        // onboarding nav host.
        val fit = activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment as GoogleFitFragment

        fit.binding.googleButton.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FitRequestCode.REQ_CODE.ordinal, started.requestCode)
        assertTrue(requestedScopes(started.intent).containsAll(FitAuthManager.INSTANCE.fitOptions.impliedScopes!!))

        // Unlike the settings test, no account is stored before the result; this test checks only
        // that the flow goes on to TitanDashboardActivity.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // Compares the class name of the next started activity's component; a null component fails
        // the assertion.
        assertEquals(TitanDashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        DecisionPrefs.prefs.edit().clear().commit()
    }

    @Test
    fun disconnectFromTheSettingsRemovesFitAccessAndData() {
        // Connected for the band's types (startSignIn stores its code), signed in with their scopes.
        AppUtils.sharedPreferences.edit().putString("sp_product_code", "REFLEX_3").commit()
        // The scopes and account are built as in the connect test, so hasFitPermissions holds
        // before the logout starts.
        val fitScopes = FitAuthManager.INSTANCE.fitOptions.impliedScopes!!
        val account = GoogleSignInAccount.fromAccountAndScopes(Account("fit@example.com", "com.google"), fitScopes[0], *fitScopes.toTypedArray())
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        // A raw step count delta source owned by this app's package; an empty data set from it is
        // inserted for the account, so the logout has Fit data for that account to remove.
        val steps = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).setAppPackageName(app.packageName).build()
        Fitness.getHistoryClient(app, account).insertData(DataSet.builder(steps).build())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
        val list = (host.childFragmentManager.fragments.first() as SettingsFragment).binding.recyclerView
        list.rowTitled(activity.getString(R.string.health_data)).performClick()

        // Connected, the Google Fit row opens the linked account; its logout removes the link.
        list.rowTitled(activity.getString(R.string.google_fit)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With an account signed in, the Google Fit row opens the logout page rather than the
        // connect page.
        val logout = host.childFragmentManager.primaryNavigationFragment as GoogleFitLogoutFragment
        assertEquals("fit@example.com", logout.binding.nameText.text.toString())
        // Offline the logout says so (the host's not-online alert) and keeps the link.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is saved before it is cleared, so it can be put back for the second
        // press.
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        logout.binding.editButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Offline, the press shows the host's dialog and leaves the Fit permissions in place.
        assertTrue(activity.messageDialog!!.isDialogShowing)
        assertTrue(FitAuthManager.INSTANCE.hasFitPermissions(app))
        connectivity.setActiveNetworkInfo(network)
        // Second press, with the saved network restored.
        logout.binding.editButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.you_have_successfully_removed_google_fit_sync), ShadowToast.getTextOfLatestToast())
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
        assertFalse(FitAuthManager.INSTANCE.hasFitPermissions(app))
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        // Reads Fitness's static DATA_SETS map by reflection; no entry under the account's email
        // shows that its data was removed.
        val store = Fitness::class.java.getDeclaredField("DATA_SETS").apply { isAccessible = true }.get(null) as Map<*, *>
        assertNull(store["fit@example.com"])
    }
}
