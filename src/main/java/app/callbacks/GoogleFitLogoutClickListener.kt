/*
 * Handles the buttons of the Google Fit disconnect screen: mode 0 goes back, and any other mode
 * removes Google Fit access. When offline, the dashboard and other hosts show their own
 * no-internet alerts. When the Fit permissions are already gone, the success toast appears at once
 * and the screen goes back. Otherwise progress is shown and FitAuthManager.revokeAccess is
 * started, and its outcome is reported through the fragment's logoutCallback.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import app.sync2.ToastAndListUtils
import app.sync2.isNetworkConnected
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.GoogleFitLogoutFragment
import app.fit.FitAuthManager
import base.BaseActivity
import app.ui.BaseActivity2

class GoogleFitLogoutClickListener(
    private val googleFitFragment: GoogleFitLogoutFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment: GoogleFitLogoutFragment = this@GoogleFitLogoutClickListener.googleFitFragment
                val context = fragment.context
                // A detached fragment has no context, so the click is ignored instead of casting
                // null.
                if (context != null) {
                    (context as Activity).onBackPressed()
                }
            }
            else -> {
                val fragment: GoogleFitLogoutFragment =
                    this.googleFitFragment
                if (!isNetworkConnected(fragment.context)) {
                    // The dashboard, a BaseActivity2, shows its own not-online alert; the settings screen its BaseActivity's.
                    val host = fragment.context
                    if (host is TitanDashboardActivity) BaseActivity2.showNotOnlineAlert(host, fragment.binding.rootLayout, null, null, 6, null)
                    else (fragment.context as BaseActivity<*>).showNoInternetMessage(
                        fragment.binding.rootLayout
                    )
                } else {
                    val context = fragment.context
                    if (context != null) {
                        // Without Fit permissions there is nothing to revoke, so the removal is
                        // reported as done without calling revokeAccess.
                        if (!FitAuthManager.INSTANCE.hasFitPermissions(context)) {
                            ToastAndListUtils.showToast(
                                context,
                                R.string.you_have_successfully_removed_google_fit_sync,
                                context,
                                0
                            )
                            (context as Activity).onBackPressed()
                            return
                        } else {
                            // Progress is shown before the revoke starts and is not hidden in this
                            // listener; the result reaches fragment.logoutCallback.
                            fragment.showProgress(true)
                            FitAuthManager.INSTANCE.revokeAccess(
                                context,
                                fragment.logoutCallback
                            )
                        }
                    }
                }
            }
        }
    }
}
