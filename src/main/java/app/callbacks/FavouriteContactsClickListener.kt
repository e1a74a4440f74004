/*
 * Handles the taps on the favourite-contacts screen, with clickId choosing between going back,
 * opening contact selection and sending the contact list to the watch. The sync path first stores
 * the adapter's list in SecurePrefs. It then checks, in order, that a device is connected, that no
 * sync is running and that the BluetoothCommManager is ready. It then queues a
 * FavouriteContactsController command on DafitCommunicationManager and registers the controller
 * with WatchCommander. FavouriteContactsSyncCallback gets the fragment, and failures surface as
 * toasts posted to the main thread.
 */
package app.callbacks

import app.sync.CommonUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.bluetooth.comm.BluetoothCommManager
import caldabex.reflex.callbacks.ViewUtils
import com.titan.smartworld.R
import app.watch.WatchCommander
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.fragment.FavouriteContactsFragment
import app.commands.FavouriteContactsController
import app.dispatch.DafitCommunicationManager
import app.dashboard.data.SecurePrefs

/**
 * The casts of the fragment's context to FavouriteContactsActivity throw when the fragment is
 * hosted elsewhere or has no context.
 */
class FavouriteContactsClickListener(private val fragment: FavouriteContactsFragment, private val clickId: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickId) {
            0 -> {
                ((this.fragment.context as FavouriteContactsActivity)).onBackPressed()
            }

            1 -> {
                // This branch and the sync branch both store the adapter's current list in
                // SecurePrefs before doing anything else.
                SecurePrefs.tempFavouriteContacts = this.fragment.mAdapter.contacts
                val context: Context? = this.fragment.context
                (context as FavouriteContactsActivity).binding.fragmentContainer.let { fragmentContainer ->
                    ViewUtils.navigateTo(
                        fragmentContainer,
                        "binding.favouriteContactsFragmentContainer",
                        fragmentContainer,
                        R.id.action_select_favourite_contacts,
                        null,
                        null
                    )
                }
            }

            else -> {
                SecurePrefs.tempFavouriteContacts = this.fragment.mAdapter.contacts
                // Each BluetoothCommManager lookup throws NullPointerException when no instance
                // exists, which ends the click with the list already stored.
                val communicationManager =
                    (BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized."))

                if (communicationManager.isDeviceConnected) {
                    val communicationManager2 =
                        (BluetoothCommManager.instance
                            ?: throw NullPointerException("Communication manager is not initialized."))

                    // A running sync is not interrupted: the user gets toast 1 instead, while a
                    // disconnected device gets toast 0.
                    if (!communicationManager2.isDataSyncing) {
                        this.fragment.showSyncDialog(true)
                        val watchCommander = WatchCommander.instance

                        val favouriteContactsCallback = FavouriteContactsSyncCallback(this.fragment)

                        // This throws when WatchCommander has no instance, by which point the sync
                        // dialog is already showing.
                        watchCommander!!

                        val communicationManager3 =
                            (BluetoothCommManager.instance
                                ?: throw NullPointerException("Communication manager is not initialized."))

                        if (communicationManager3.isReady()) {
                            val communicationManager4 =
                                (BluetoothCommManager.instance
                                    ?: throw NullPointerException("Communication manager is not initialized."))
                            val productCode = communicationManager4.productCode

                            // Only product codes that CommonUtils.isOneOfFour accepts are sent.
                            // The early return leaves the sync dialog open for the callback, while
                            // every other case falls through and hides it.
                            if (CommonUtils.isOneOfFour(productCode)) {
                                val favouriteContactsController = FavouriteContactsController()
                                val command = favouriteContactsController.command!!
                                val dafitManager = DafitCommunicationManager.instance
                                    ?: throw NullPointerException("Dafit communication manager is not initialized.")

                                // The command is queued under its own uuid, then the controller
                                // gets its callback and is registered with WatchCommander.
                                dafitManager.enqueue(command.uuid, command)
                                favouriteContactsController.callback = favouriteContactsCallback
                                watchCommander.register(favouriteContactsController)
                                return
                            }

                            CommonUtils.isKnownCode(productCode)
                        }
                        // This is reached when the manager isn't ready or the product code isn't
                        // accepted; nothing was sent, so the dialog opened above is closed.
                        this.fragment.showSyncDialog(false)
                    } else {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(FavouriteContactsToastTask(this.fragment, 1))
                    }
                } else {
                    val handler2 = Handler(Looper.getMainLooper())
                    handler2.post(FavouriteContactsToastTask(this.fragment, 0))
                }
            }
        }
    }
}
