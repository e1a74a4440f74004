/*
 * Handles the clicks on the watch-face preview screen. Action 0 goes back, and any other action
 * tries to start an install. Without a network it shows the not-online alert and stops. Otherwise,
 * when a model is loaded, it closes any open install dialog and opens a new upload alert, which it
 * stores in the fragment.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.titan.smartworld.R
import app.settings.WatchFaceUploadAlert
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.PreviewFragment
import app.sync2.isNetworkConnected
import app.dashboard.data.ReflexPreferences

/** The fragment's binding, as the Java side reads it (BaseFragment.getBinding()). */
private fun PreviewFragment.getBinding() = binding

/** The not-online alert over container: nothing installs without the network. */
private fun PreviewFragment.showBandNotConnected(container: ViewGroup) =
    showMessage(container, getString(R.string.ok), null)

class PreviewClickListener(val fragment: PreviewFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // This assumes the fragment is hosted in TitanDashboardActivity.
            0 -> (fragment.context as TitanDashboardActivity).onBackPressed()
            else -> {
                // The network check runs first, so with no connection no dialog is closed or
                // opened.
                if (isNetworkConnected(fragment.context).not()) {
                    fragment.getBinding().run {
                        fragment.showBandNotConnected(container)
                    }
                } else {
                    // The toast only informs, and the upload alert still opens below. It shows only
                    // when a loaded model's id matches the installed face.
                    if (fragment.watchFaceModel?.id?.let { it == ReflexPreferences.installedWatchface?.id } == true) {
                        Toast.makeText(fragment.context, fragment.getString(R.string.watchface_already_installed_message), Toast.LENGTH_LONG).show()
                    }
                    // With no model loaded, no alert opens, though the network check has already
                    // passed.
                    fragment.watchFaceModel?.let {
                        // The old dialog is closed before the new one is stored, so the fragment
                        // holds only one install dialog.
                        fragment.installDialog?.dismissDialog()
                        val dialog = WatchFaceUploadAlert(
                            fragment.context as TitanDashboardActivity,
                            fragment.getBinding().container,
                            WatchFaceUploadAlert.InstallResult.NONE,
                            fragment.installListener,
                            it,
                            fragment.downloadUrl
                        )
                        fragment.installDialog = dialog
                        // The alert is shown through its bottom-sheet builder, not by the alert
                        // object itself.
                        dialog.bottomSheetBuilder.show()
                    }
                }
            }
        }
    }
}
