/*
 * Handles taps on the settings screen. An integer action code picks one branch: open profile
 * editing, toggle phone notifications, or open the app notification sheet. Profile editing depends
 * on the host: one host gets a new activity, the other navigates inside its own graph. The toggle
 * and the sheet both need a stored band and stop with an alert when none is stored. The toggle
 * saves the setting to preferences, sends it as JSON through an access-request handler, and
 * updates the binding and labels to match.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.titan.smartworld.R
import app.sync2.AccessRequestHandler
import app.sync2.isNotificationListenerEnabled
import app.settings.AppNotificationAlert
import caldabex.reflex.NotificationSetting
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.SettingsFragment
import app.camera2.NavHelper
import app.dashboard.data.ReflexPreferences

/**
 * action is 0 for edit profile and 1 for the notification toggle; any other value opens the
 * notification sheet.
 */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val context = fragment.context
                // A null context or any other host type leaves the tap without effect.
                if (context is TitanDashboardActivity) {
                    val activity = fragment.context as TitanDashboardActivity
                    val intent = Intent(activity, DashboardSummaryActivity::class.java)
                    intent.putExtra("key", "edit profile")
                    activity.startActivity(intent)
                } else if (context is DashboardSummaryActivity) {
                    val activity = fragment.context as DashboardSummaryActivity
                    NavHelper.navigate(activity, R.id.action_titan_settings_to_editProfile, null, null)
                }
            }

            1 -> {
                if (ReflexPreferences.reflexBand == null) {
                    fragment.showAlert(fragment.getString(R.string.please_make_sure_band_is_connected) )
                    return
                }
                // Starts from a default setting when none is stored; every path below writes it
                // back to preferences.
                var notificationSetting: NotificationSetting? =
                    ReflexPreferences.notificationSetting
                if (notificationSetting == null) {
                    notificationSetting = NotificationSetting()
                }
                // The footer label picks the direction: when it shows the turn-on text the tap
                // means turn on, otherwise it means turn off.
                if (fragment.binding.footerText.text == fragment.getString(R.string.turn_on_notification_btn)) {
                    val context = fragment.context
                    // A missing context counts as access not granted.
                    val isNotificationEnabled =
                        if (context != null) isNotificationListenerEnabled(context) else false
                    fragment.binding.verified = isNotificationEnabled
                    if (isNotificationEnabled){
                        notificationSetting.enable = true
                        ReflexPreferences.notificationSetting = notificationSetting

                        fragment.context?.let {
                            // Gson serializes the setting to a string, which is nested under one
                            // key, giving a payload shaped like {"notification":"{...}"}.
                            val sta = JsonObject()
                            sta.addProperty(
                                "notification",
                                Gson().toJson(notificationSetting)
                            )
                            AccessRequestHandler(it, sta)
                                .requestDndAccess()
                        }
                        fragment.binding.notificationToggleText.text =
                            fragment.context?.getString(R.string.turn_off_notification)
                        // Call log permission is requested only after access is confirmed and the
                        // enabled setting is saved.
                        fragment.showCallLogPermissionDialog()
                    } else {
                        val currentContext = fragment.context
                        if (currentContext != null && !isNotificationListenerEnabled(currentContext)) {

                            // Without listener access the user is sent to the access dialog. The
                            // setting is saved as disabled, so preferences do not claim
                            // notifications are on.
                            fragment.showNotificationAccessDialog()
                        }
                        notificationSetting.enable = false
                        ReflexPreferences.notificationSetting = notificationSetting
                    }
                } else {
                    // Turning off saves enable as false, clears verified, sends the same payload
                    // shape and switches the label back to the turn-on text.
                    notificationSetting.enable = false
                    ReflexPreferences.notificationSetting = notificationSetting
                    fragment.binding.verified = false
                    fragment.context?.let {
                        val sta = JsonObject()
                        sta.addProperty("notification", Gson().toJson(notificationSetting))
                        AccessRequestHandler(it, sta)
                            .requestDndAccess()
                    }
                    fragment.binding.notificationToggleText.text =
                        fragment.context?.getString(R.string.turn_on_notification)
                }
                // Refreshes the binding so the verified flag set in either branch shows on screen.
                fragment.binding.notifyChange()
            }
            else -> {
                if (ReflexPreferences.reflexBand == null) {
                    fragment.showAlert(fragment.getString(R.string.please_make_sure_band_is_connected))
                    return
                }
                // The old popup is dismissed before a new one replaces it, so only the newest
                // sheet holds the fragment's listeners.
                fragment.pendingPopup?.dismissAlert()
                fragment.pendingPopup = fragment.context?.let { AppNotificationAlert(it,fragment.binding.container) }
                fragment.activePopupSession = fragment.pendingPopup?.lifecycleListener
                fragment.pendingPopup?.dismissListener = fragment.popupDismissListener
                fragment.pendingPopup?.actionListener = fragment.notificationSettingsListener
                fragment.pendingPopup?.bottomSheetBuilder?.show()
            }
        }
    }
}
