/*
 * Shows the favourite contacts screen by inflating its navigation graph and picking the start
 * screen from the saved favourites. The start destination has to be set on the graph before the
 * graph is attached, so both happen together in onCreate.
 */
package caldabex.reflex.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.titan.smartworld.R
import app.databinding.ActivityFavouriteContactsBinding
import app.dashboard.data.SecurePrefs
import ui.ActivityHooks

class FavouriteContactsActivity : BaseActivity<ActivityFavouriteContactsBinding>(){

    /**
     * Looked up only on first use, which here is after setContentView has added the container to
     * the layout.
     */
    private val navHost by lazy {
        supportFragmentManager.findFragmentById(R.id.favourite_contacts_fragment_container) as NavHostFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHooks.beforeCreate()
        super.onCreate(savedInstanceState)
        binding = ActivityFavouriteContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val inflater = navHost.navController.navInflater
        val graph = inflater.inflate(R.navigation.favourite_contacts_nav_graph)
        // Start on the list when favourites exist, otherwise on the picker
        val startDestId = if (SecurePrefs.favouriteContacts.isNotEmpty()) {
            R.id.favouriteContactsFragment
        } else {
            R.id.selectFavouriteContactsFragment
        }
        // The start destination is changed on the graph before setGraph, because the controller
        // reads it when the graph is attached.
        graph.setStartDestination(startDestId)
        navHost.navController.setGraph(graph, null)
    }

}
