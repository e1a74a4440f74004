/*
 * Click handler for a watch-face upload alert, with its index choosing the action. Index 0 closes
 * the alert when closing is allowed; any other index starts the upload when it can and otherwise
 * posts a status update to the alert's handler.
 */
package app.settings;

import android.view.View;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.ProgressButtonBinding;

import caldabex.reflex.activity.TitanDashboardActivity;

import java.util.Objects;

public final class SettingsClickAction implements View.OnClickListener {
   public final int index;
   public final WatchFaceUploadAlert owner;

   public SettingsClickAction(WatchFaceUploadAlert owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   public void onClick(View view) {
      WatchFaceUploadAlert alert = this.owner;
      switch(this.index) {
      case 0: {
         // When canClose is false the click does nothing. alert.context must be a
         // TitanDashboardActivity, or the cast throws ClassCastException.
         if (alert.canClose) {
            alert.dismissDialog();
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.setLinkState(false);
            ((TitanDashboardActivity)alert.context).onBackPressed();
         }
         return;
      }
      default: {
         BluetoothCommManager manager = BluetoothCommManager.instance;
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         if (manager.isConnected()) {
            BluetoothCommManager current = BluetoothCommManager.instance;
            Objects.requireNonNull(current, "Communication manager is not initialized.");
            // The upload starts only if the manager is connected and reports the watch face ready;
            // every read of instance is checked and throws NullPointerException if it is unset.
            if (current.isWatchFaceReady()) {
               // Start the upload and switch the alert to its progress state
               alert.uploadInProgress = true;
               ((ProgressButtonBinding)alert.getBinding()).buttonLayout.setVisibility(8);
               alert.uploadListener.onApplyWatchFace(alert.watchFace);
               // status is set before setUI so the refresh sees the progress state.
               alert.status = WatchFaceUploadAlert.UploadStatus.PROGRESS;
               alert.setUI();
               return;
            }
         }

         BluetoothCommManager latest = BluetoothCommManager.instance;
         Objects.requireNonNull(latest, "Communication manager is not initialized.");
         // Connected but still syncing posts StatusUpdater with 0; every other case, including
         // disconnected, posts it with 1.
         if (latest.isConnected()) {
            BluetoothCommManager current = BluetoothCommManager.instance;
            Objects.requireNonNull(current, "Communication manager is not initialized.");
            if (current.isDataSyncing()) {
               alert.handler.post(new StatusUpdater(alert, 0));
               return;
            }
         }

         alert.handler.post(new StatusUpdater(alert, 1));
         return;
      }
      }
   }
}
