/*
 * Shows the saved favourite contacts in a list that can be swiped and edited, and sends the edited
 * set for sync. setupViews fills the adapter with the saved contacts sorted by listOrder. The
 * "contactsUpdated" argument then decides whether the list shows pending edits from
 * SecurePrefs.tempFavouriteContacts or resets those edits to the saved list. The subtitle,
 * add-more button, full-list note and save button are refreshed from the contact count both at
 * setup and on each adapter callback. handleSyncResult submits online, or closes the host activity
 * when offline, and showSyncDialog shows or hides the progress dialog around that.
 */
package caldabex.reflex.fragment

import app.adapters.Callback
import app.adapters.FavouriteContactsAdapter
import app.adapters.TouchHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.callbacks.FavouriteContactsClickListener
import app.callbacks.FavouriteContactsObserver
import com.google.gson.JsonObject
import com.titan.smartworld.R
import app.databinding.FavouriteContactsBinding as FragmentFavouriteContactsBinding
import app.settings.MultiTypeDialog
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.api.router.OnboardingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import touch.SwipeCallback
import app.sync2.isNetworkConnected

class FavouriteContactsFragment : BaseFragment<FragmentFavouriteContactsBinding>() {
    private val viewModel: OnboardingApi by viewModels()
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /** The main-thread scope under the name the contact jobs (observers, send steps) launch on. */
    @JvmField
    val lazyPrimary: CoroutineScope = mainScope
    /** The IO scope under the name the contact pictures' job launches on. */
    @JvmField
    val lazySecondary: CoroutineScope = ioScope
    /**
     * Set from the pending list when the fragment is built, then overwritten in setupViews before
     * it is shown.
     */
    private var currentCount = SecurePrefs.tempFavouriteContacts.size
    lateinit var mAdapter: FavouriteContactsAdapter
    /**
     * Fixed second number in the subtitle's "current of total" message; only currentCount or the
     * adapter size changes.
     */
    private val initialCount = ReflexPreferences.favouriteContactsConfig.count
    /**
     * Stays null until showSyncDialog(true) first runs with a context attached.
     */
    @JvmField var syncDialog: MultiTypeDialog? = null
    private lateinit var swipeCallback: SwipeCallback
    @JvmField val onChangeListener = FavouriteContactsObserver(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavouriteContactsBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    /**
     * Needs binding from onCreateView; the adapter must exist before the swipe helper and click
     * listeners are wired to it.
     */
    override fun setupViews(): Unit = with(binding.list) {
        layoutManager = LinearLayoutManager(context)
        // The sorted copy is a separate ArrayList, so the adapter can clear and refill its own
        // contacts without touching the stored list.
        mAdapter = FavouriteContactsAdapter(
            ArrayList(SecurePrefs.favouriteContacts.sortedWith(compareBy { it.listOrder })),
            object : Callback {
                // Runs after the adapter reports an edit, so save always becomes visible; with 8
                // normalized contacts add-more hides and the note shows, and with 7 the reverse.
                override fun onComplete() {
                    binding.btnSave.isVisible = true
                    binding.subtitle.text = getString(
                        R.string.no_of_favourite_contacts_message_with_params,
                        mAdapter.normalizeContacts().size, initialCount
                    )
                    binding.btnAddMore.isVisible = mAdapter.normalizeContacts().size < 8
                    binding.tvDeleteContactsMessage.isVisible = mAdapter.normalizeContacts().size >= 8
                }
            }
        )

        setAdapter(mAdapter)
        // Swipe gestures on rows go through this callback, which is built on the same adapter as
        // the list.
        swipeCallback = SwipeCallback(mAdapter)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.list)
        binding.image.setOnClickListener(FavouriteContactsClickListener(this@FavouriteContactsFragment, 0))
        binding.btnAddMore.setOnClickListener(FavouriteContactsClickListener(this@FavouriteContactsFragment, 1))
        binding.btnSave.setOnClickListener(FavouriteContactsClickListener(this@FavouriteContactsFragment, 2))

        // A missing bundle or a missing key both count as false.
        val updated = arguments?.getBoolean("contactsUpdated", false) ?: false
        if (updated) {
            // Replaces the sorted saved list with the pending edits, e.g. after contacts were
            // added elsewhere; save stays visible because there are unsaved changes.
            mAdapter.contacts.clear()
            mAdapter.contacts.addAll(SecurePrefs.tempFavouriteContacts)
            mAdapter.notifyDataSetChanged()
            currentCount = SecurePrefs.tempFavouriteContacts.size
            binding.subtitle.text = getString(
                R.string.no_of_favourite_contacts_message_with_params,
                currentCount, initialCount
            )
            binding.btnAddMore.isVisible = currentCount < 8
            binding.tvDeleteContactsMessage.isVisible = currentCount >= 8
            binding.btnSave.isVisible = true
        } else {
            // With no pending edits, the temp list is reset to the saved one so later edits start
            // from the stored state, and save stays hidden.
            SecurePrefs.tempFavouriteContacts = SecurePrefs.favouriteContacts
            currentCount = SecurePrefs.favouriteContacts.size
            binding.subtitle.text = getString(
                R.string.no_of_favourite_contacts_message_with_params,
                currentCount, initialCount
            )
            binding.btnAddMore.isVisible = currentCount < 8
            binding.tvDeleteContactsMessage.isVisible = currentCount >= 8
            binding.btnSave.isVisible = false
        }
    }

    /**
     * Online, the request result is observed for this fragment's lifecycle by observer mode 1.
     * Offline, it marks settings unsaved, hides the dialog, shows a toast and finishes the host,
     * but only while a context exists and the host is not already finishing.
     */
    fun handleSyncResult(requestBody: JsonObject) {
        if (isNetworkConnected(context)) {
            viewModel.submitOnboarding(requestBody).observe(this, FavouriteContactsObserver(this, 1))
        } else {
            DecisionPrefs.settingsSaved = false
            showSyncDialog(false)
            if (context != null && !(context as FavouriteContactsActivity?)!!.isFinishing) {
                Toast.makeText(
                    context,
                    getString(R.string.favourite_contacts_sync_success_message),
                    Toast.LENGTH_SHORT
                ).show()
                (context as FavouriteContactsActivity).finish()
            }
        }
    }

    /**
     * Skipped only when asked to show while a dialog is already showing, so dialogs never stack; a
     * hide request always reaches dismissDialog, and does nothing if no dialog was created.
     */
    fun showSyncDialog(isDisplayingDialog: Boolean) {
        if (!(syncDialog?.isDialogShowing() == true && isDisplayingDialog)) {
            if (isDisplayingDialog) {
                // With no context this leaves syncDialog null, and the next three calls do
                // nothing.
                syncDialog = context?.let { MultiTypeDialog(it, binding.container, 4) }
                syncDialog?.setTitle(getString(R.string.favourite_contacts_syncing))
                syncDialog?.setMessage(getString(R.string.favourite_contacts_syncing_dialog_message))
                syncDialog?.showDialog()
            } else {
                syncDialog?.dismissDialog()
            }
        }
    }

    /**
     * The base class's loader hide is routed to the sync dialog.
     */
    override fun hideLoader() = showSyncDialog(false)
}

/** The add-more button under the screen's name. */
private val FragmentFavouriteContactsBinding.btnAddMore: android.widget.Button get() = primaryButton

/** The save button under the screen's name. */
private val FragmentFavouriteContactsBinding.btnSave: android.widget.Button get() = secondaryButton

/** The note that shows when the list is full, under the screen's name. */
private val FragmentFavouriteContactsBinding.tvDeleteContactsMessage: android.widget.TextView get() = title
