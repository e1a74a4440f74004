/*
 * Sends the call setting from a CallNotification together with do-not-disturb values read from
 * stored preferences, then waits for reply status 84 or 85 on the ResponseListener. execute()
 * starts timing; when notification is set it registers the listener under commandId and calls
 * sendDndSettings on the manager's session, and when notification is null it ends at once with
 * FALSE. cancelTimeout() stops timing and unregisters the listener. The timeout, the null path and
 * the success path all call it before delivering to callback and removing the request.
 */
package ble.command;

import app.core.model.CallNotification;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import kotlin.Unit;
import protocol.CommandStatus;
import session.ActiveRequest;
import session.ResponseListener;
import prefs.Prefs;

import java.util.Objects;
import java.util.UUID;

/**
 * Sends the call notification setting together with the stored do-not-disturb settings
 */
public final class CallNotificationCommand extends TimedCommand implements Command {

  public final UUID commandId;

  /**
   * Must be set before execute(); only its endCall flag goes into the message, and the rest of the
   * message comes from preferences.
   */
  public CallNotification notification;

  public DataCallback<Boolean> callback;

  public final ResponseListener listener;

  public final UUID getCommandId() {
    UUID uuid = this.commandId;
    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
    return uuid;
  }

  @Override
  public final void onTimeout() {
    Logger2.log("WSCallNotificationCommand.class: , App Time out triggered", null, 6);
    cancelTimeout();
    callback.deliver(new CommandResult.Success<>(Boolean.FALSE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
  }

  @Override
  public final void execute() {
    start();
    CallNotification notification = this.notification;
    Unit done = null;
    if (notification != null) {
      Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
      ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
      // Without a session nothing is sent, yet done is still set, so the request stays open with
      // its listener registered and timing running.
      if (sessionHelper != null) {
        boolean endCall = notification.endCall;
        // Each switch defaults to false when its key is absent, the hours default to 22 and 8, and
        // the minutes default to 0, which gives a 22:00 to 08:00 window when nothing is stored.
        boolean sprefBoolean = Prefs.of(
                sessionHelper.context).preferences.getBoolean("do_not_disturb_motor_switch_sp", false);
        boolean sprefBoolean2 = Prefs.of(
                sessionHelper.context).preferences.getBoolean("do_not_disturb_message_switch_sp", false);
        boolean sprefBoolean3 = Prefs.of(
                sessionHelper.context).preferences.getBoolean("do_not_disturb_time_switch_sp", false);
        int sprefInt = Prefs.of(sessionHelper.context).preferences.getInt("do_not_disturb_from_hour_sp", 22);
        int sprefInt2 = Prefs.of(sessionHelper.context).preferences.getInt("do_not_disturb_from_minute_sp", 0);
        // Argument order is end-call, message switch, motor switch, time switch, from hour, from
        // minute, to hour, to minute, the same order DndCommand passes.
        sessionHelper.sendDndSettings(endCall, sprefBoolean2, sprefBoolean, sprefBoolean3, sprefInt, sprefInt2, Prefs.of(
                sessionHelper.context).preferences.getInt("do_not_disturb_to_hour_sp", 8), Prefs.of(
                sessionHelper.context).preferences.getInt("do_not_disturb_to_minute_sp", 0));
      }
      Logger2.log("WATCH Curv call notification command " + this.notification, null, 6);
      done = Unit.INSTANCE;
    }
    // done stays null only when notification was null, so the caller gets FALSE immediately
    // instead of waiting for the timeout.
    if (done == null) {
      cancelTimeout();
      callback.deliver(new CommandResult.Success<>(Boolean.FALSE));
      Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
    }
  }

  /**
   * Shared teardown: it stops timing and unregisters the listener but leaves delivery and request
   * removal to the caller.
   */
  public final void cancelTimeout() {
    stop();
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
  }


  public CallNotificationCommand(DataCallback<Boolean> dataCallback) {
    super(10000L, 1);
    Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

    this.callback = dataCallback;

    this.listener = new ResponseListener() {
      @Override
      public void onConnected() {
      }

      @Override
      public void onDisconnected() {
      }

      @Override
      public void onProgress(int i) {
      }

      @Override
      public void onReady() {
      }

      @Override
      public void onReset() {
      }

      @Override
      public void onSent() {
      }

      @Override
      public void onData(boolean z, int i, byte[] bArr) {
        Logger2.log("WSCallNotificationCommand.class: , Result =" + z + ", Status= " + i + ", date= "+new Gson().toJson(bArr), null, 6);
        // Replies 84 and 85 both count as success; other statuses are only logged here with the
        // payload as JSON, and onResult only logs.
        if (i == 84 || i == 85) {
          cancelTimeout();
          sendSuccess(CallNotificationCommand.this);
        }
      }

      @Override
      public void onResult(boolean z, int i) {
        Logger2.log("WSCallNotificationCommand.class: " + i, null, 6);
      }

      @Override
      public void onFinished() {
      }

      @Override
      public void onStatus(int i, int i1, int i2, CommandStatus commandStatus) {
      }

    };

    this.commandId = UUID.randomUUID();
  }

  /**
   * Delivers TRUE and removes the request but does not stop timing, so the listener calls
   * cancelTimeout() before it.
   */
  public static final void sendSuccess(CallNotificationCommand callNotificationCommand) {
    callNotificationCommand.callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(callNotificationCommand.getCommandId());
  }

}
