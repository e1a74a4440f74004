package caldabex.reflex.activity

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import caldabex.reflex.fragment.FavouriteContactsFragment
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import titan.commons.FavouriteContact

/** The favourite-contacts screen: with favourites saved it opens on their list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouriteContactsActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        // commit writes synchronously, so the store is empty before the test saves anything.
        SecurePrefs.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
    }

    @Test
    fun savedFavouritesOpenOnTheirListInListOrder() {
        // Bea is saved first with 1 as the last argument, and Al second with 0.
        SecurePrefs.favouriteContacts = listOf(
            FavouriteContact("2", "Bea", "222", null, true, 1),
            FavouriteContact("1", "Al", "111", null, true, 0))
        val activity = Robolectric.buildActivity(FavouriteContactsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.favourite_contacts_fragment_container) as NavHostFragment

        assertEquals(R.id.favouriteContactsFragment, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.primaryNavigationFragment as FavouriteContactsFragment
        // Al comes out ahead of Bea even though Bea was saved first.
        assertEquals(listOf("Al", "Bea"), page.mAdapter.normalizeContacts().map { it.name })
    }
}
