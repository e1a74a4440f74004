/*
 * One listener class serves the sedentary alert's buttons, with type picking the action. Types 0
 * to 2 save the schedule only when the band link is ready, passing true for 0 and 1 and false for
 * 2, then call the callback's onCancel. When the link is not ready, they show a connect-the-band
 * message instead and change nothing. Type 3 closes the alert and calls onConfirm, and types 4 and
 * 5 turn editing on and off. Any other type commits the wheel pickers' time into the alert's
 * SedentarySetting, writes it to a label and hides the wheels.
 */
package app.settings;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import caldabex.reflex.Reflex;
import caldabex.reflex.SedentarySetting;

import java.util.Objects;

import app.databinding.PickerSettingsBinding;

public final class SedentaryAlertClickListener implements View.OnClickListener {
   /**
    * Chooses the switch branch in onClick; fixed at construction.
    */
   public final int type;
   public final SedentaryAlert alert;

   public SedentaryAlertClickListener(SedentaryAlert alert, int type) {
      this.type = type;
      this.alert = alert;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         SedentaryAlert sedentaryAlert = this.alert;
         Context context = sedentaryAlert.context;
         ConstraintLayout layout = ((PickerSettingsBinding)sedentaryAlert.getBinding()).container;
         BluetoothCommManager manager = BluetoothCommManager.instance;
         // Throws NullPointerException with this message if the manager was never created, so
         // these three types need it set up before a click.
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         // Only a ready link lets the schedule be saved; otherwise the message shows in the
         // container and actionListener is not called.
         if (manager.isReady()) {
            // onCancel is called only after a save goes through.
            sedentaryAlert.saveSchedule(true);
            SettingsCallback callback = sedentaryAlert.actionListener;
            if (callback != null) {
               callback.onCancel();
            }
         } else {
            String message = context.getString(R.string.please_make_sure_band_is_connected);
            sedentaryAlert.showMessage(message, context, layout);
         }
         return;
      }
      case 1: {
         SedentaryAlert sedentaryAlert = this.alert;
         Context context = sedentaryAlert.context;
         ConstraintLayout layout = ((PickerSettingsBinding)sedentaryAlert.getBinding()).container;
         BluetoothCommManager manager = BluetoothCommManager.instance;
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         if (manager.isReady()) {
            sedentaryAlert.saveSchedule(true);
            SettingsCallback callback = sedentaryAlert.actionListener;
            if (callback != null) {
               callback.onCancel();
            }
         } else {
            String message = context.getString(R.string.please_make_sure_band_is_connected);
            sedentaryAlert.showMessage(message, context, layout);
         }
         return;
      }
      case 2: {
         SedentaryAlert sedentaryAlert = this.alert;
         Context context = sedentaryAlert.context;
         ConstraintLayout layout = ((PickerSettingsBinding)sedentaryAlert.getBinding()).container;
         BluetoothCommManager manager = BluetoothCommManager.instance;
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         if (manager.isReady()) {
            sedentaryAlert.saveSchedule(false);
            SettingsCallback callback = sedentaryAlert.actionListener;
            if (callback != null) {
               callback.onCancel();
            }
         } else {
            String message = context.getString(R.string.please_make_sure_band_is_connected);
            sedentaryAlert.showMessage(message, context, layout);
         }
         return;
      }
      case 3: {
         SedentaryAlert sedentaryAlert = this.alert;
         // Closes without saving anything, then reports confirmation.
         sedentaryAlert.close();
         SettingsCallback callback = sedentaryAlert.actionListener;
         if (callback != null) {
            callback.onConfirm();
         }
         return;
      }
      case 4: {
         SedentaryAlert sedentaryAlert = this.alert;
         // Types 4 and 5 only switch editability; nothing is saved.
         sedentaryAlert.setEditable(true);
         return;
      }
      case 5: {
         SedentaryAlert sedentaryAlert = this.alert;
         sedentaryAlert.setEditable(false);
         return;
      }
      default: {
         // Restores full opacity on the controls and hides the loading view, then stores the
         // picked time. isEditing chooses start (sh and sm, shown in startLabel) over end (eh and
         // em, shown in titleView).
         SedentaryAlert sedentaryAlert = this.alert;
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).endLabel.setAlpha(1.0F);
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).valueView.setAlpha(1.0F);
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).subtitleView.setAlpha(1.0F);
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).hintView.setAlpha(1.0F);
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).progressSeekBar.setAlpha(1.0F);
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).confirmButton.setAlpha(1.0F);
         ((PickerSettingsBinding)sedentaryAlert.getBinding()).pickImageButton.setAlpha(1.0F);
         sedentaryAlert.hideLoading();
         TextView timeView;
         String time;
         if (sedentaryAlert.isEditing) {
            // The minute is the third picker's position as is, so position 0 stores minute 0.
            sedentaryAlert.settings.setSm(((PickerSettingsBinding)sedentaryAlert.getBinding()).thirdPicker.getCurrentItemPosition());
            // In 12-hour mode hourPicker holds AM or PM and secondPicker holds the hour, and PM
            // adds 12. Example: position 3 with PM stores 15, and the label text "15:" plus the
            // minute is passed through formatTimeAmPm.
            if (!DateFormat.is24HourFormat(Reflex.companion.getApplicationContext())) {
               SedentarySetting settings;
               int hour;
               // first position of the AM/PM picker is AM
               if (((PickerSettingsBinding)sedentaryAlert.getBinding()).hourPicker.getCurrentItemPosition() == 0) {
                  settings = sedentaryAlert.settings;
                  hour = ((PickerSettingsBinding)sedentaryAlert.getBinding()).secondPicker.getCurrentItemPosition();
               } else {
                  settings = sedentaryAlert.settings;
                  hour = ((PickerSettingsBinding)sedentaryAlert.getBinding()).secondPicker.getCurrentItemPosition() + 12;
               }

               // The stored hour gets no AM/PM formatting; only the label text goes through
               // formatTimeAmPm.
               settings.setSh(hour);
               timeView = ((PickerSettingsBinding)sedentaryAlert.getBinding()).startLabel;
               StringBuilder builder = new StringBuilder();
               builder.append(CommonUtils.formatTwoDigits(sedentaryAlert.settings.getSh()));
               builder.append(':');
               int minute = sedentaryAlert.settings.getSm();
               time = AppHelpersKt.formatTimeAmPm(builder.append(CommonUtils.formatTwoDigits(minute)).toString());
            } else {
               // In 24-hour mode the second picker's position is the hour itself; the label is the
               // two fields joined by ':' with no AM/PM step.
               sedentaryAlert.settings.setSh(((PickerSettingsBinding)sedentaryAlert.getBinding()).secondPicker.getCurrentItemPosition());
               timeView = ((PickerSettingsBinding)sedentaryAlert.getBinding()).startLabel;
               StringBuilder builder = new StringBuilder();
               builder.append(CommonUtils.formatTwoDigits(sedentaryAlert.settings.getSh()));
               builder.append(':');
               int minute = sedentaryAlert.settings.getSm();
               time = builder.append(CommonUtils.formatTwoDigits(minute)).toString();
            }
         } else {
            // Same steps as the start branch, applied to the end fields and to titleView.
            sedentaryAlert.settings.setEm(((PickerSettingsBinding)sedentaryAlert.getBinding()).thirdPicker.getCurrentItemPosition());
            if (!DateFormat.is24HourFormat(Reflex.companion.getApplicationContext())) {
               SedentarySetting settings;
               int hour;
               // first position of the AM/PM picker is AM
               if (((PickerSettingsBinding)sedentaryAlert.getBinding()).hourPicker.getCurrentItemPosition() == 0) {
                  settings = sedentaryAlert.settings;
                  hour = ((PickerSettingsBinding)sedentaryAlert.getBinding()).secondPicker.getCurrentItemPosition();
               } else {
                  settings = sedentaryAlert.settings;
                  hour = ((PickerSettingsBinding)sedentaryAlert.getBinding()).secondPicker.getCurrentItemPosition() + 12;
               }

               settings.setEh(hour);
               timeView = ((PickerSettingsBinding)sedentaryAlert.getBinding()).titleView;
               StringBuilder builder = new StringBuilder();
               builder.append(CommonUtils.formatTwoDigits(sedentaryAlert.settings.getEh()));
               builder.append(':');
               int minute = sedentaryAlert.settings.getEm();
               time = AppHelpersKt.formatTimeAmPm(builder.append(CommonUtils.formatTwoDigits(minute)).toString());
            } else {
               sedentaryAlert.settings.setEh(((PickerSettingsBinding)sedentaryAlert.getBinding()).secondPicker.getCurrentItemPosition());
               timeView = ((PickerSettingsBinding)sedentaryAlert.getBinding()).titleView;
               StringBuilder builder = new StringBuilder();
               builder.append(CommonUtils.formatTwoDigits(sedentaryAlert.settings.getEh()));
               builder.append(':');
               int minute = sedentaryAlert.settings.getEm();
               time = builder.append(CommonUtils.formatTwoDigits(minute)).toString();
            }
         }

         timeView.setText(time);
         View wheelContainer = ((PickerSettingsBinding)sedentaryAlert.getBinding()).wheelContainer;
         // 8 is View.GONE, so the wheels leave the layout once the time is committed.
         wheelContainer.setVisibility(8);
         return;
      }
      }
   }
}
