/*
 * Turns a click on one of the find-phone alert's buttons into closing that alert and then
 * notifying its optional callback: cancel for type 0, confirm otherwise.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means cancel, and every other value, not just 1, means
     * confirm.
     */
    public final int type;
    public final FindPhoneAlert alert;

    public ActionButtonListener(FindPhoneAlert findPhoneAlert, int r) {
        this.type = r;
        this.alert = findPhoneAlert;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FindPhoneAlert findPhoneAlert = this.alert;
                Intrinsics.checkNotNullParameter(findPhoneAlert, "this$0");
                // The alert is closed before the callback runs; with no actionListener set, a
                // click only closes it.
                findPhoneAlert.closeAndLog();
                SettingsCallback settingsCallback = findPhoneAlert.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                    return;
                }
                return;
            default:
                FindPhoneAlert findPhoneAlert2 = this.alert;
                Intrinsics.checkNotNullParameter(findPhoneAlert2, "this$0");
                findPhoneAlert2.closeAndLog();
                SettingsCallback settingsCallback2 = findPhoneAlert2.actionListener;
                if (settingsCallback2 != null) {
                    settingsCallback2.onConfirm();
                    return;
                }
                return;
        }
    }
}
