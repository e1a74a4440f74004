/*
 * Handles the music-control dialog's buttons. With which 0, a tap while notification access is off
 * closes the dialog by clicking its close button and then opens the notification settings; a tap
 * while access is already on does nothing. Any other which value dismisses through
 * dismissAndRecord and calls the listener's onConfirm, if one is set.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.LoadingDialogBindingBase;
import app.sync2.AppHelpersKt;

public final class MusicControlClickListener implements View.OnClickListener {
    public final int which;
    public final MusicControlDialog dialog;

    public MusicControlClickListener(MusicControlDialog musicControlDialog, int i) {
        this.which = i;
        this.dialog = musicControlDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.which;
        MusicControlDialog musicControlDialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(musicControlDialog, "this$0");
                if (!musicControlDialog.isEnabled) {
                    ((LoadingDialogBindingBase) musicControlDialog.getBinding()).closeButton.performClick();
                    AppHelpersKt.openNotificationSettings(musicControlDialog.context);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(musicControlDialog, "this$0");
                musicControlDialog.dismissAndRecord();
                SettingsCallback settingsCallback = musicControlDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    return;
                }
                return;
        }
    }
}
