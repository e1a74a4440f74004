/*
 * Routes a selected feature id to the temperature dialog: the auto-temperature id dismisses the
 * sheet and calls onCancel on confirmListener, the unit-system id dismisses it and calls
 * onConfirm, and any other id is ignored.
 */
package app.settings;

import app.callbacks.DeviceFeature;
import app.callbacks.IntCallback2;

public final class TemperatureOptionListener implements IntCallback2 {
   public final TemperatureSettingsDialog owner;

   public TemperatureOptionListener(TemperatureSettingsDialog dialog) {
      this.owner = dialog;
   }

   public void onResult(int id) {
      if (id == DeviceFeature.AUTO_TEMPERATURE.getId()) {
         this.owner.getBottomSheetBuilder().dismiss();
         DialogCallback callback = this.owner.confirmListener;
         // The sheet is dismissed even when no listener is set.
         if (callback != null) {
            callback.onCancel();
         }
      } else if (id == DeviceFeature.TEMPERATURE_UNIT_SYSTEM.getId()) {
         this.owner.getBottomSheetBuilder().dismiss();
         DialogCallback callback = this.owner.confirmListener;
         if (callback != null) {
            callback.onConfirm();
         }
      }

   }
}
