/*
 * Handles every button of AlarmDialog, with index choosing the behaviour. Indices 0 and 5 build an
 * AlarmModel from the wheel pickers and selected days, then save it with action 0 or
 * ACTION_UPDATE. Index 6 deletes, 4 closes the dialog, 7 opens a blank editor and 3 toggles all
 * days. Indices 1, 2, 8 to 11 and the default each toggle one weekday. Every toggle changes the
 * dialog's shared days collection and redraws the buttons through updateDayButtons. Every save or
 * delete first checks that BluetoothCommManager is ready.
 */
package app.settings;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.WeekDay;
import app.databinding.WheelPickerBinding2;
import app.sync2.ToastAndListUtils;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by the alarm dialog's buttons; {@code index} selects which button it serves.
 */
public final class WeekdayClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The dialog whose days, selectedAlarm, wheel pickers, context and listener these clicks read
     * and change.
     */
    public final AlarmDialog owner;

    public WeekdayClickListener(AlarmDialog alarmDialog, int i) {
        this.index = i;
        this.owner = alarmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlarmModel alarmModel;
        AlarmModel alarmModel2;
        switch (this.index) {
            case 0:
                AlarmDialog alarmDialog = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog, "this$0");
                // Copying days into a new list gives the AlarmModel its own list, so later toggles
                // on the dialog do not change it.
                ArrayList<WeekDay> arrayList = new ArrayList<>();
                arrayList.clear();
                arrayList.addAll(alarmDialog.days);
                // The stored hour depends on the clock format. In 24-hour mode the hour wheel
                // position is used as it is, so position 18 gives 18. Otherwise the position is
                // kept when the am/pm wheel is at 0 and gets 12 added when it is not, so am/pm
                // position 1 with hour position 3 gives 15.
                if (DateFormat.is24HourFormat(Reflex.Companion.getContext())) {
                    // The fourth argument is true only when at least one day is picked, and a new
                    // alarm takes its id from nextFreeId.
                    alarmModel = new AlarmModel(alarmDialog.nextFreeId(), "", true, arrayList.size() > 0, alarmDialog.getBinding().hourWheelPicker.getCurrentItemPosition(), alarmDialog.getBinding().minuteWheelPicker.getCurrentItemPosition(), arrayList);
                } else {
                    // 12-hour clock: add 12 hours unless hourPicker is at position 0
                    alarmModel = new AlarmModel(alarmDialog.nextFreeId(), "", true, arrayList.size() > 0, alarmDialog.getBinding().amPmWheelPicker.getCurrentItemPosition() == 0 ? alarmDialog.getBinding().hourWheelPicker.getCurrentItemPosition() : alarmDialog.getBinding().hourWheelPicker.getCurrentItemPosition() + 12, alarmDialog.getBinding().minuteWheelPicker.getCurrentItemPosition(), arrayList);
                }
                // selectedAlarm is set before the empty-day check, so even a rejected attempt
                // leaves the built model on the dialog.
                alarmDialog.selectedAlarm = alarmModel;
                // An alarm needs at least one day. With none picked the user gets an error toast
                // and nothing is sent to the band.
                if (arrayList.size() == 0) {
                    Context context = alarmDialog.context;
                    ToastAndListUtils.showToast(context, R.string.error_choose_day, context, 0);
                    return;
                }
                Context context2 = alarmDialog.context;
                ViewGroup viewGroup = alarmDialog.container;
                BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                // requireNonNull throws a NullPointerException with this message when the manager
                // singleton has not been created, before isReady is reached.
                Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                if (bluetoothCommManager.isReady()) {
                    // When the link is ready the alarm is saved with action 0. Otherwise a
                    // make-sure-band-is-connected message is shown in the dialog's container and
                    // nothing is saved.
                    alarmDialog.saveAlarm(0);
                } else {
                    String string = context2.getString(R.string.please_make_sure_band_is_connected);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…e_sure_band_is_connected)");
                    alarmDialog.showMessage(string, context2, viewGroup);
                }
                // Once the day list is non-empty, onCancel is called whether or not the save was
                // started.
                SettingsCallback settingsCallback = alarmDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                    return;
                }
                return;
            case 1:
                AlarmDialog alarmDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog2, "this$0");
                // Each day button toggles membership: a present day is removed and an absent one
                // added, so two taps restore the earlier selection.
                if (alarmDialog2.days.contains(WeekDay.FRIDAY)) {
                    alarmDialog2.days.remove(WeekDay.FRIDAY);
                } else {
                    alarmDialog2.days.add(WeekDay.FRIDAY);
                }
                // After each toggle the day buttons are redrawn from the current days, with false
                // and 6 passed the same way in every call here.
                AlarmDialog.updateDayButtons(alarmDialog2, alarmDialog2.days, false, 6);
                return;
            case 2:
                AlarmDialog alarmDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog3, "this$0");
                if (alarmDialog3.days.contains(WeekDay.SATURDAY)) {
                    alarmDialog3.days.remove(WeekDay.SATURDAY);
                } else {
                    alarmDialog3.days.add(WeekDay.SATURDAY);
                }
                AlarmDialog.updateDayButtons(alarmDialog3, alarmDialog3.days, false, 6);
                return;
            case 3:
                AlarmDialog alarmDialog4 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog4, "this$0");
                // Toggle between all days selected and none
                if (alarmDialog4.days.size() == 7) {
                    alarmDialog4.days.clear();
                } else {
                    alarmDialog4.days.clear();
                    Collection<WeekDay> collection = alarmDialog4.days;
                    WeekDay[] values = WeekDay.values();
                    Intrinsics.checkNotNullParameter(collection, "<this>");
                    Intrinsics.checkNotNullParameter(values, "elements");
                    collection.addAll(ArraysKt.asList(values));
                }
                AlarmDialog.updateDayButtons(alarmDialog4, alarmDialog4.days, false, 6);
                return;
            case 4:
                AlarmDialog alarmDialog5 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog5, "this$0");
                // Closing dismisses the dialog first and then calls onConfirm if a listener is
                // set.
                alarmDialog5.dismissDialog();
                SettingsCallback settingsCallback2 = alarmDialog5.actionListener;
                if (settingsCallback2 != null) {
                    settingsCallback2.onConfirm();
                    return;
                }
                return;
            case 5:
                AlarmDialog alarmDialog6 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog6, "this$0");
                ArrayList<WeekDay> arrayList2 = new ArrayList<>();
                arrayList2.clear();
                arrayList2.addAll(alarmDialog6.days);
                if (DateFormat.is24HourFormat(Reflex.Companion.getContext())) {
                    // An update keeps the id of selectedAlarm and falls back to 1 when none is
                    // selected. The hour follows the same 24-hour and am/pm rules as a new alarm.
                    AlarmModel alarmModel3 = alarmDialog6.selectedAlarm;
                    alarmModel2 = new AlarmModel(alarmModel3 != null ? alarmModel3.alarmId : 1, "", true, arrayList2.size() > 0, alarmDialog6.getBinding().hourWheelPicker.getCurrentItemPosition(), alarmDialog6.getBinding().minuteWheelPicker.getCurrentItemPosition(), arrayList2);
                } else if (alarmDialog6.getBinding().amPmWheelPicker.getCurrentItemPosition() == 0) {
                    AlarmModel alarmModel4 = alarmDialog6.selectedAlarm;
                    alarmModel2 = new AlarmModel(alarmModel4 != null ? alarmModel4.alarmId : 1, "", true, arrayList2.size() > 0, alarmDialog6.getBinding().hourWheelPicker.getCurrentItemPosition(), alarmDialog6.getBinding().minuteWheelPicker.getCurrentItemPosition(), arrayList2);
                } else {
                    AlarmModel alarmModel5 = alarmDialog6.selectedAlarm;
                    alarmModel2 = new AlarmModel(alarmModel5 != null ? alarmModel5.alarmId : 1, "", true, arrayList2.size() > 0, alarmDialog6.getBinding().hourWheelPicker.getCurrentItemPosition() + 12, alarmDialog6.getBinding().minuteWheelPicker.getCurrentItemPosition(), arrayList2);
                }
                // As with a new alarm, the model is stored before the day check, and an empty day
                // list stops with a toast.
                alarmDialog6.selectedAlarm = alarmModel2;
                if (arrayList2.size() == 0) {
                    Context context3 = alarmDialog6.context;
                    ToastAndListUtils.showToast(context3, R.string.error_choose_day, context3, 0);
                    return;
                }
                Context context4 = alarmDialog6.context;
                ViewGroup viewGroup2 = alarmDialog6.container;
                BluetoothCommManager bluetoothCommManager2 = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager2, "Communication manager is not initialized.");
                if (bluetoothCommManager2.isReady()) {
                    // A ready link saves with ACTION_UPDATE and returns without calling onCancel,
                    // unlike the new-alarm path.
                    alarmDialog6.saveAlarm(alarmDialog6.ACTION_UPDATE);
                    return;
                }
                String string2 = context4.getString(R.string.please_make_sure_band_is_connected);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…e_sure_band_is_connected)");
                alarmDialog6.showMessage(string2, context4, viewGroup2);
                return;
            case 6:
                AlarmDialog alarmDialog7 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog7, "this$0");
                Context context5 = alarmDialog7.context;
                ViewGroup viewGroup3 = alarmDialog7.container;
                BluetoothCommManager bluetoothCommManager3 = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager3, "Communication manager is not initialized.");
                // Deletion needs no day selection, only a ready link. Without one it shows the
                // same connect message and deletes nothing.
                if (bluetoothCommManager3.isReady()) {
                    alarmDialog7.saveAlarm(alarmDialog7.ACTION_DELETE);
                    return;
                }
                String string3 = context5.getString(R.string.please_make_sure_band_is_connected);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…e_sure_band_is_connected)");
                alarmDialog7.showMessage(string3, context5, viewGroup3);
                return;
            case 7:
                AlarmDialog alarmDialog8 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog8, "this$0");
                // Clearing selectedAlarm and days before showEditor(true) gives a blank editor. A
                // later index-5 save from this state would then use id 1.
                alarmDialog8.selectedAlarm = null;
                alarmDialog8.days.clear();
                alarmDialog8.showEditor(true);
                return;
            case 8:
                AlarmDialog alarmDialog9 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog9, "this$0");
                if (alarmDialog9.days.contains(WeekDay.SUNDAY)) {
                    alarmDialog9.days.remove(WeekDay.SUNDAY);
                } else {
                    alarmDialog9.days.add(WeekDay.SUNDAY);
                }
                AlarmDialog.updateDayButtons(alarmDialog9, alarmDialog9.days, false, 6);
                return;
            case 9:
                AlarmDialog alarmDialog10 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog10, "this$0");
                if (alarmDialog10.days.contains(WeekDay.MONDAY)) {
                    alarmDialog10.days.remove(WeekDay.MONDAY);
                } else {
                    alarmDialog10.days.add(WeekDay.MONDAY);
                }
                AlarmDialog.updateDayButtons(alarmDialog10, alarmDialog10.days, false, 6);
                return;
            case 10:
                AlarmDialog alarmDialog11 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog11, "this$0");
                if (alarmDialog11.days.contains(WeekDay.TUESDAY)) {
                    alarmDialog11.days.remove(WeekDay.TUESDAY);
                } else {
                    alarmDialog11.days.add(WeekDay.TUESDAY);
                }
                AlarmDialog.updateDayButtons(alarmDialog11, alarmDialog11.days, false, 6);
                return;
            case 11:
                AlarmDialog alarmDialog12 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog12, "this$0");
                if (alarmDialog12.days.contains(WeekDay.WEDNESDAY)) {
                    alarmDialog12.days.remove(WeekDay.WEDNESDAY);
                } else {
                    alarmDialog12.days.add(WeekDay.WEDNESDAY);
                }
                AlarmDialog.updateDayButtons(alarmDialog12, alarmDialog12.days, false, 6);
                return;
            default:
                AlarmDialog alarmDialog13 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog13, "this$0");
                if (alarmDialog13.days.contains(WeekDay.THURSDAY)) {
                    alarmDialog13.days.remove(WeekDay.THURSDAY);
                } else {
                    alarmDialog13.days.add(WeekDay.THURSDAY);
                }
                AlarmDialog.updateDayButtons(alarmDialog13, alarmDialog13.days, false, 6);
                return;
        }
    }
}
