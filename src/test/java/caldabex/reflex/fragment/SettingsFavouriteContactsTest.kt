/*
 * Checks that settings opens FavouriteContactsActivity once the band's calling address arrives, a
 * headset with that address is connected and a favourite is saved. The test points the app
 * singletons at the Robolectric application, grants BLUETOOTH_CONNECT, stores one favourite,
 * registers a shadow headset proxy with one connected device, builds SettingsActivity, then feeds
 * a success result straight into SettingsConnectionCallback.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.SettingsConnectionCallback
import app.dashboard.data.SecurePrefs
import app.watch.Result
import caldabex.reflex.Reflex
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.activity.SettingsActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import titan.commons.FavouriteContact

/** Settings' favourite contacts: the band's calling address, its headset link, then the saved list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFavouriteContactsTest {
    @After
    fun tearDown() {
        // Clears the shared manager singleton so no later test inherits this one.
        BluetoothCommManager.instance = null
    }

    @Test
    fun connectedCallingHeadsetWithSavedFavouritesOpensThem() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        SecurePrefs.favouriteContacts = listOf(FavouriteContact("1", "Asha", "+911234567890", null, true, 0))
        // The band's calling side is connected to the phone as a headset.
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(headset).addConnectedDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"))
        // The proxy is registered before the activity is built, so a headset lookup made while
        // settings starts already finds the device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, headset)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(com.titan.smartworld.R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment

        // The address is given in lower case while the connected headset's is upper case, so any
        // comparison between them must ignore case for this test to hold.
        SettingsConnectionCallback(fragment).onResult(Result.Success("aa:bb:cc:dd:ee:01"))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the started component's class name is compared; the intent's extras are not
        // checked.
        assertEquals(FavouriteContactsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
