/*
 * Handles clicks on BluetoothCallingDialog's buttons, with type picking the action: 0 opens the
 * system Bluetooth settings screen, and any other value reports confirmation to the dialog's
 * SettingsCallback.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

public final class BluetoothCallingClickListener implements View.OnClickListener {
   public final int type;
   public final BluetoothCallingDialog dialog;

   public BluetoothCallingClickListener(BluetoothCallingDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The dialog is dismissed first in both branches; a null actionListener is skipped.
      switch(this.type) {
      case 0: {
         BluetoothCallingDialog callingDialog = this.dialog;
         callingDialog.dismissDialog();
         Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
         callingDialog.context.startActivity(intent);
         return;
      }
      default: {
         BluetoothCallingDialog callingDialog = this.dialog;
         callingDialog.dismissDialog();
         SettingsCallback callback = callingDialog.actionListener;
         if (callback != null) {
            callback.onConfirm();
         }

         return;
      }
      }
   }
}
