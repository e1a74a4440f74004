/*
 * Handles the buttons of an AppNotificationAlert. Kind 0 saves: it marks the alert enabled, shows
 * a toast and copies the adapter's selected entries into notificationSetting as its blocked list.
 * It then stores the setting in ReflexPreferences, sends it as JSON under "notification" to
 * AccessRequestHandler.requestDndAccess, clears two permission-denied flags when Call was
 * unselected, notifies the listener and dismisses. Any other kind dismisses first, then calls
 * onCancel if enabled is set and onConfirm if it is not.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.dashboard.data.ReflexPreferences;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import java.util.ArrayList;

public final class SettingsSaveListener implements View.OnClickListener {
    public final int kind;
    public final AppNotificationAlert dialog;

    public SettingsSaveListener(final AppNotificationAlert dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        if (kind == 0) {
            final AppNotificationAlert owner = dialog;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
            owner.enabled = true;
            final Context context = owner.context;
            ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
            // A new ArrayList is stored, so later changes to the adapter's selection do not alter
            // the saved blocked list.
            owner.notificationSetting.setBlocked(new ArrayList<>(owner.getAdapter().getSelectedPermissions()));
            final ReflexPreferences i = ReflexPreferences.INSTANCE;
            // The same object is saved and then serialised below, so the preferences and the JSON
            // carry the same blocked list.
            i.setNotificationSetting(owner.notificationSetting);
            final Context context2 = owner.context;
            final com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.add("notification", new Gson().toJsonTree(owner.notificationSetting));
            new AccessRequestHandler(context2, json).requestDndAccess();
            // The two denied flags are cleared only when callBlocked is set and Call is no longer
            // selected. For example, callBlocked true with a selection of just "SMS" clears both
            // flags.
            if (!owner.getAdapter().getSelectedPermissions().contains("Call") && owner.callBlocked) {
                i.setUserDeniedManagePhoneCallPermission(false);
                i.setUserDeniedContactsPermission(false);
            }
            if (owner.enabled) {
                final SettingsCallback actionListener = owner.actionListener;
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
            else {
                final SettingsCallback actionListener2 = owner.actionListener;
                if (actionListener2 != null) {
                    actionListener2.onConfirm();
                }
            }
            owner.dismissAlert();
        }
        else {
            final AppNotificationAlert owner4 = dialog;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner4, "this$0");
            owner4.dismissAlert();
            if (owner4.enabled) {
                final SettingsCallback actionListener3 = owner4.actionListener;
                if (actionListener3 != null) {
                    actionListener3.onCancel();
                }
            }
            else {
                final SettingsCallback actionListener4 = owner4.actionListener;
                if (actionListener4 != null) {
                    actionListener4.onConfirm();
                }
            }
        }
    }
}
