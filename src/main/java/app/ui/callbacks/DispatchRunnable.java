/*
 * Bundles many small deferred actions into one Runnable: the constructor stores a target object
 * and an integer selector, and run() switches on that selector, casts the target to the type that
 * branch expects and acts on it. Selectors 0 to 9 work on UI objects (a loader, a text field,
 * player controls, two activities and several dialogs), and selector 10 fires a command timeout.
 * Selectors 11 to 28 and the default branch share one pattern: hand success to the command's
 * callback first, then ask the shared DafitManager.instance to send the command identified by its
 * UUID. The caller must pair each selector with the right target type, because a mismatch only
 * surfaces as a ClassCastException when run() executes.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import app.databinding.LoadingButtonBinding3;
import app.databinding.PersonalInfoFormBinding;
import app.databinding.ScheduleDialogBinding;
import app.dispatch.BooleanSettingCommand;
import app.dispatch.ClearCommand;
import app.dispatch.DafitManager;
import app.dispatch.DafitReminderCommand;
import app.dispatch.DateCommand;
import app.dispatch.DeviceToggleCommand;
import app.dispatch.FindPhoneCommand;
import app.dispatch.HighHeartRateCommand;
import app.dispatch.IntSettingCommand;
import app.dispatch.MusicInfoCommand;
import app.dispatch.NotificationCommand;
import app.dispatch.Result;
import app.dispatch.SendCallContactCommand;
import app.dispatch.SetCrpPeriodCommand;
import app.dispatch.SetDisplaySettingsCommand;
import app.dispatch.SleepScheduleCommand;
import app.dispatch.TimeSyncCommand;
import app.dispatch.TimedCommand;
import app.dispatch.ToggleSettingCommand;
import app.dispatch.ToggleSettingDelayedCommand;
import app.dispatch.ToggleSettingOffCommand;
import app.dispatch.UserInfoCommand;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.settings.BaseBottomSheetDialog;
import app.settings.FindBandDialog;
import app.settings.HighHeartRateSettingDialog;
import app.settings.ReportIssueAlert;
import app.settings.ReportIssueAlert;
import app.settings.SettingsCallback;
import app.sync2.AppHelpersKt;
import app.sync2.PlayerControls;
import app.util.Builders;

import caldabex.reflex.activity.BannerActivity;
import caldabex.reflex.activity.TitanDashboardActivity;

import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    // Selects which body run() executes for the given target.
    public final int classId;
    /**
     * The object run() acts on; every branch casts it without an instanceof check, so its runtime
     * type must match the branch chosen by classId.
     */
    public final Object target;

    /**
     * Arguments come target first, selector second, and are stored without validation; any
     * selector outside 0 to 28, including negatives, reaches the default branch, which expects a
     * DeviceToggleCommand.
     */
    public DispatchRunnable(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Each branch ends in return, so exactly one action runs per call and nothing falls through;
     * no field of this class changes, so running the same instance again repeats the same action.
     */
    @Override
    public final void run() {
        switch (classId) {
            // Ends the loading state of the AppreciationLoader target.
            case 0:
                ((AppreciationLoader) this.target).setLoading(false);
                return;
            case 1:
                // Moves the caret to the end of the field's text: setSelection with the text
                // length puts it after the last character, for example index 3 for "abc", and
                // index 0 for an empty field.
                EditText editText = (EditText) this.target;
                int i = AppHelpersKt.getSettingsCategoryId();
                // Fails fast if the target is null, before any method is called on it.
                Intrinsics.checkNotNullParameter(editText, "$this_setCursorAtEnd");
                editText.setSelection(editText.getText().length());
                return;
            case 2:
                // Listeners are notified first and only then is the next progress update
                // requested, so they see the current state before another update is scheduled.
                PlayerControls playerControls = (PlayerControls) this.target;
                Intrinsics.checkNotNullParameter(playerControls, "this$0");
                playerControls.notifyListeners();
                playerControls.scheduleProgressUpdate();
                return;
            case 3:
                // Passes the activity to a static helper on BannerActivity rather than calling an
                // instance method.
                BannerActivity.addActionButtons((BannerActivity) this.target);
                return;
            case 4:
                // Asks the dashboard activity to start its service.
                TitanDashboardActivity titanDashboardActivity = (TitanDashboardActivity) this.target;
                int i2 = TitanDashboardActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(titanDashboardActivity, "this$0");
                titanDashboardActivity.startReflexService();
                return;
            case 5:
                // Resets the find-band dialog to its idle state and then closes it.
                FindBandDialog findBandDialog = (FindBandDialog) this.target;
                Intrinsics.checkNotNullParameter(findBandDialog, "this$0");
                // The flag is cleared before the button and text are refreshed, so updateStartText
                // sees the dialog as no longer searching.
                findBandDialog.searching = false;
                ((LoadingButtonBinding3) findBandDialog.getBinding()).confirmButton.setAlpha(1.0f);
                ((LoadingButtonBinding3) findBandDialog.getBinding()).confirmButton.setEnabled(true);
                findBandDialog.updateStartText();
                // Dismissal comes last, after the button and text have been reset.
                findBandDialog.dismissAndRecord();
                return;
            case 6:
                // Puts the wheel picker back at the index stored on the dialog, reading the
                // binding as a PersonalInfoFormBinding.
                HighHeartRateSettingDialog highHeartRateSettingDialog = (HighHeartRateSettingDialog) this.target;
                Intrinsics.checkNotNullParameter(highHeartRateSettingDialog, "this$0");
                ((PersonalInfoFormBinding) highHeartRateSettingDialog.getBinding()).wheelPicker.setSelectedItemPosition(highHeartRateSettingDialog.selectedIndex);
                return;
            case 7:
                // Cancels a bottom sheet dialog: the listener is told first, then the sheet is
                // dismissed.
                BaseBottomSheetDialog baseBottomSheetDialog = (BaseBottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(baseBottomSheetDialog, "this$0");
                // actionListener may be null; onCancel is called only when one is set, but the
                // dismiss below runs either way.
                SettingsCallback settingsCallback = baseBottomSheetDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                }
                baseBottomSheetDialog.getBottomSheetBuilder().dismiss();
                return;
            case 8:
                // Runs the same steps as selector 7 on a BaseBottomSheetDialog target.
                BaseBottomSheetDialog baseBottomSheetDialog2 = (BaseBottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(baseBottomSheetDialog2, "this$0");
                SettingsCallback settingsCallback2 = baseBottomSheetDialog2.actionListener;
                if (settingsCallback2 != null) {
                    settingsCallback2.onCancel();
                }
                baseBottomSheetDialog2.getBottomSheetBuilder().dismiss();
                return;
            case 9:
                // The target must be a ReportIssueAlert, although only BaseBottomSheetDialog
                // members are used afterwards; its binding is read as a ScheduleDialogBinding.
                BaseBottomSheetDialog baseBottomSheetDialog3 = (ReportIssueAlert) this.target;
                Intrinsics.checkNotNullParameter(baseBottomSheetDialog3, "this$0");
                View view = ((ScheduleDialogBinding) baseBottomSheetDialog3.getBinding()).error;
                Intrinsics.checkNotNullExpressionValue(view, "binding.error");
                // GONE removes the error view from layout entirely, not just from sight, so the
                // dialog's content closes up around it.
                view.setVisibility(View.GONE);
                return;
            case 10:
                // Hands control to the command's own timeout handling.
                TimedCommand timedCommand = (TimedCommand) this.target;
                Intrinsics.checkNotNullParameter(timedCommand, "this$0");
                timedCommand.onTimeout();
                return;
            case 11:
                // From here on each branch tells its callback true before sending, so the callback
                // does not reflect whether sendCommand later succeeds or throws.
                DafitReminderCommand dafitReminderCommand = (DafitReminderCommand) this.target;
                Intrinsics.checkNotNullParameter(dafitReminderCommand, "this$0");
                Builders.emitFlag(true, dafitReminderCommand.dataCallback);
                DafitManager dafitManager = DafitManager.instance;
                // Throws NullPointerException with this message when the shared manager is not
                // set; by then the callback has already received true.
                Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
                UUID uuid = dafitReminderCommand.uuid;
                // Guards the UUID the manager uses to find the command to send.
                Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
                dafitManager.sendCommand(uuid);
                return;
            case 12:
                // Same callback-then-send pattern, followed by an INFO log entry.
                ToggleSettingCommand toggleSettingCommand = (ToggleSettingCommand) this.target;
                Intrinsics.checkNotNullParameter(toggleSettingCommand, "this$0");
                Builders.emitFlag(true, toggleSettingCommand.callback);
                DafitManager dafitManager2 = DafitManager.instance;
                Objects.requireNonNull(dafitManager2, "Dafit communication manager is not initialized.");
                UUID uuid2 = toggleSettingCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid2, "uuid");
                dafitManager2.sendCommand(uuid2);
                LogLevel logLevel = LogLevel.INFO;
                // The final argument is passed to Logger2.log as it stands; its meaning is defined
                // there.
                Logger2.log("Yawell executed notification command", logLevel, 4);
                return;
            case 13:
                ToggleSettingOffCommand toggleSettingOffCommand = (ToggleSettingOffCommand) this.target;
                Intrinsics.checkNotNullParameter(toggleSettingOffCommand, "this$0");
                Builders.emitFlag(true, toggleSettingOffCommand.callback);
                DafitManager dafitManager3 = DafitManager.instance;
                Objects.requireNonNull(dafitManager3, "Dafit communication manager is not initialized.");
                UUID uuid3 = toggleSettingOffCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid3, "uuid");
                dafitManager3.sendCommand(uuid3);
                return;
            case 14:
                // Same pattern, then a log entry with a null level.
                ClearCommand clearCommand = (ClearCommand) this.target;
                Intrinsics.checkNotNullParameter(clearCommand, "this$0");
                Builders.emitFlag(true, clearCommand.callback);
                DafitManager dafitManager4 = DafitManager.instance;
                Objects.requireNonNull(dafitManager4, "Dafit communication manager is not initialized.");
                UUID uuid4 = clearCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid4, "uuid");
                dafitManager4.sendCommand(uuid4);
                Logger2.log("Yawell executed find band command", null, 6);
                return;
            case 15:
                // Reports success by building Result.Success around Boolean.TRUE directly instead
                // of going through Builders.emitFlag.
                FindPhoneCommand findPhoneCommand = (FindPhoneCommand) this.target;
                Intrinsics.checkNotNullParameter(findPhoneCommand, "this$0");
                findPhoneCommand.callback.onResult(new Result.Success<>(Boolean.TRUE));
                DafitManager dafitManager5 = DafitManager.instance;
                Objects.requireNonNull(dafitManager5, "Dafit communication manager is not initialized.");
                UUID uuid5 = findPhoneCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid5, "uuid");
                dafitManager5.sendCommand(uuid5);
                return;
            case 16:
                // This command keeps its identifier in requestId rather than uuid; the null check
                // message still names it "uuid".
                HighHeartRateCommand highHeartRateCommand = (HighHeartRateCommand) this.target;
                Intrinsics.checkNotNullParameter(highHeartRateCommand, "this$0");
                Builders.emitFlag(true, highHeartRateCommand.dataCallback);
                DafitManager dafitManager6 = DafitManager.instance;
                Objects.requireNonNull(dafitManager6, "Dafit communication manager is not initialized.");
                UUID uuid6 = highHeartRateCommand.requestId;
                Intrinsics.checkNotNullExpressionValue(uuid6, "uuid");
                dafitManager6.sendCommand(uuid6);
                return;
            case 17:
                // Like selector 15, success is built as Result.Success here, and the identifier
                // comes from requestId.
                SleepScheduleCommand sleepScheduleCommand = (SleepScheduleCommand) this.target;
                Intrinsics.checkNotNullParameter(sleepScheduleCommand, "this$0");
                sleepScheduleCommand.dataCallback.onResult(new Result.Success<>(Boolean.TRUE));
                DafitManager dafitManager7 = DafitManager.instance;
                Objects.requireNonNull(dafitManager7, "Dafit communication manager is not initialized.");
                UUID uuid7 = sleepScheduleCommand.requestId;
                Intrinsics.checkNotNullExpressionValue(uuid7, "uuid");
                dafitManager7.sendCommand(uuid7);
                return;
            case 18:
                // Same callback-then-send pattern for a MusicInfoCommand.
                MusicInfoCommand musicInfoCommand = (MusicInfoCommand) this.target;
                Intrinsics.checkNotNullParameter(musicInfoCommand, "this$0");
                Builders.emitFlag(true, musicInfoCommand.callback);
                DafitManager dafitManager8 = DafitManager.instance;
                Objects.requireNonNull(dafitManager8, "Dafit communication manager is not initialized.");
                UUID uuid8 = musicInfoCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid8, "uuid");
                dafitManager8.sendCommand(uuid8);
                return;
            case 19:
                // Same pattern, but the UUID comes from a getter and is passed straight to
                // sendCommand without a null check here, then an INFO log entry follows.
                NotificationCommand notificationCommand = (NotificationCommand) this.target;
                Intrinsics.checkNotNullParameter(notificationCommand, "this$0");
                Builders.emitFlag(true, notificationCommand.callback);
                DafitManager dafitManager9 = DafitManager.instance;
                Objects.requireNonNull(dafitManager9, "Dafit communication manager is not initialized.");
                dafitManager9.sendCommand(notificationCommand.getUuid());
                LogLevel logLevel2 = LogLevel.INFO;
                Logger2.log("Yawell executed notification command", logLevel2, 4);
                return;
            case 20:
                // Same pattern for a DateCommand, followed by a log entry with a null level.
                DateCommand dateCommand = (DateCommand) this.target;
                Intrinsics.checkNotNullParameter(dateCommand, "this$0");
                Builders.emitFlag(true, dateCommand.callback);
                DafitManager dafitManager10 = DafitManager.instance;
                Objects.requireNonNull(dafitManager10, "Dafit communication manager is not initialized.");
                UUID uuid9 = dateCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid9, "uuid");
                dafitManager10.sendCommand(uuid9);
                Logger2.log("Yawell executed my cycle command", null, 6);
                return;
            case 21:
                // Same pattern for a ToggleSettingDelayedCommand, followed by a log entry with a
                // null level.
                ToggleSettingDelayedCommand toggleSettingDelayedCommand = (ToggleSettingDelayedCommand) this.target;
                Intrinsics.checkNotNullParameter(toggleSettingDelayedCommand, "this$0");
                Builders.emitFlag(true, toggleSettingDelayedCommand.callback);
                DafitManager dafitManager11 = DafitManager.instance;
                Objects.requireNonNull(dafitManager11, "Dafit communication manager is not initialized.");
                UUID uuid10 = toggleSettingDelayedCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid10, "uuid");
                dafitManager11.sendCommand(uuid10);
                Logger2.log("Yawell executed screen timeout command", null, 6);
                return;
            case 22:
                // Same callback-then-send pattern for a SetDisplaySettingsCommand.
                SetDisplaySettingsCommand setDisplaySettingsCommand = (SetDisplaySettingsCommand) this.target;
                Intrinsics.checkNotNullParameter(setDisplaySettingsCommand, "this$0");
                Builders.emitFlag(true, setDisplaySettingsCommand.callback);
                DafitManager dafitManager12 = DafitManager.instance;
                Objects.requireNonNull(dafitManager12, "Dafit communication manager is not initialized.");
                UUID uuid11 = setDisplaySettingsCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid11, "uuid");
                dafitManager12.sendCommand(uuid11);
                return;
            case 23:
                // Same pattern for a SendCallContactCommand.
                SendCallContactCommand sendCallContactCommand = (SendCallContactCommand) this.target;
                Intrinsics.checkNotNullParameter(sendCallContactCommand, "this$0");
                Builders.emitFlag(true, sendCallContactCommand.callback);
                DafitManager dafitManager13 = DafitManager.instance;
                Objects.requireNonNull(dafitManager13, "Dafit communication manager is not initialized.");
                UUID uuid12 = sendCallContactCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid12, "uuid");
                dafitManager13.sendCommand(uuid12);
                return;
            case 24:
                // Same pattern for a SetCrpPeriodCommand.
                SetCrpPeriodCommand setCrpPeriodCommand = (SetCrpPeriodCommand) this.target;
                Intrinsics.checkNotNullParameter(setCrpPeriodCommand, "this$0");
                Builders.emitFlag(true, setCrpPeriodCommand.callback);
                DafitManager dafitManager14 = DafitManager.instance;
                Objects.requireNonNull(dafitManager14, "Dafit communication manager is not initialized.");
                UUID uuid13 = setCrpPeriodCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid13, "uuid");
                dafitManager14.sendCommand(uuid13);
                return;
            case 25:
                // Same pattern for a BooleanSettingCommand.
                BooleanSettingCommand booleanSettingCommand = (BooleanSettingCommand) this.target;
                Intrinsics.checkNotNullParameter(booleanSettingCommand, "this$0");
                Builders.emitFlag(true, booleanSettingCommand.callback);
                DafitManager dafitManager15 = DafitManager.instance;
                Objects.requireNonNull(dafitManager15, "Dafit communication manager is not initialized.");
                UUID uuid14 = booleanSettingCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid14, "uuid");
                dafitManager15.sendCommand(uuid14);
                return;
            case 26:
                // Same pattern for an IntSettingCommand.
                IntSettingCommand intSettingCommand = (IntSettingCommand) this.target;
                Intrinsics.checkNotNullParameter(intSettingCommand, "this$0");
                Builders.emitFlag(true, intSettingCommand.callback);
                DafitManager dafitManager16 = DafitManager.instance;
                Objects.requireNonNull(dafitManager16, "Dafit communication manager is not initialized.");
                UUID uuid15 = intSettingCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid15, "uuid");
                dafitManager16.sendCommand(uuid15);
                return;
            case 27:
                // Same pattern for a TimeSyncCommand.
                TimeSyncCommand timeSyncCommand = (TimeSyncCommand) this.target;
                Intrinsics.checkNotNullParameter(timeSyncCommand, "this$0");
                Builders.emitFlag(true, timeSyncCommand.callback);
                DafitManager dafitManager17 = DafitManager.instance;
                Objects.requireNonNull(dafitManager17, "Dafit communication manager is not initialized.");
                UUID uuid16 = timeSyncCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid16, "uuid");
                dafitManager17.sendCommand(uuid16);
                return;
            case 28:
                // Same pattern for a UserInfoCommand.
                UserInfoCommand userInfoCommand = (UserInfoCommand) this.target;
                Intrinsics.checkNotNullParameter(userInfoCommand, "this$0");
                Builders.emitFlag(true, userInfoCommand.callback);
                DafitManager dafitManager18 = DafitManager.instance;
                Objects.requireNonNull(dafitManager18, "Dafit communication manager is not initialized.");
                UUID uuid17 = userInfoCommand.uuid;
                Intrinsics.checkNotNullExpressionValue(uuid17, "uuid");
                dafitManager18.sendCommand(uuid17);
                return;
            default:
                // Catches every selector not listed above; like selectors 16 and 17, it reads the
                // identifier from requestId, and it reports through dataCallback.
                DeviceToggleCommand deviceToggleCommand = (DeviceToggleCommand) this.target;
                Intrinsics.checkNotNullParameter(deviceToggleCommand, "this$0");
                Builders.emitFlag(true, deviceToggleCommand.dataCallback);
                DafitManager dafitManager19 = DafitManager.instance;
                Objects.requireNonNull(dafitManager19, "Dafit communication manager is not initialized.");
                UUID uuid18 = deviceToggleCommand.requestId;
                Intrinsics.checkNotNullExpressionValue(uuid18, "uuid");
                dafitManager19.sendCommand(uuid18);
                return;
        }
    }
}
