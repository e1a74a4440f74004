/*
 * Handles the Google Fit screen's buttons during onboarding: mode 0 opens the dashboard, mode 1
 * starts connecting to Google Fit, and any other mode goes back.
 */
package app.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import app.dashboard.data.ReflexPreferences
import androidx.core.content.ContextCompat
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.GoogleFitFragment

class GoogleFitClickListener(private val fragment: GoogleFitFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (fragment.context as OnboardingActivity).openDashboard()
            }
            1 -> fragment.apply {
                // This is set before any branch, so the fragment is marked as waiting even when a
                // permission request is launched instead of a connection.
                awaitingFitResult = true
                context?.let { ctx ->
                    if (hasActivityRecognition(ctx)) {
                        connectGoogleFit()
                    } else {
                        context?.let { ctx ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                                    // A granted permission clears the stored permanently-denied
                                    // flag before connecting.
                                    ReflexPreferences.setUserDeniedActivityRecognitionPermissionPermanently(false)
                                    connectGoogleFit()
                                } else {
                                    fitPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
                                }
                            } else {
                                connectGoogleFit()
                            }
                        }
                    }
                }
            }

            else -> {
                (fragment.context as OnboardingActivity).onBackPressed()
            }
        }
    }
}
