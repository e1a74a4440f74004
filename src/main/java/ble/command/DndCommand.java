/*
 * Sends user-supplied do-not-disturb settings plus the stored end-call switch and waits for reply
 * status 84 or 85. execute() starts timing; when settings is set it registers the ResponseListener
 * under commandId and calls sendDndSettings, and when settings is null it ends at once with FALSE.
 * cancelTimeout() stops timing and unregisters the listener. Each ending (success, timeout or null
 * settings) calls it first, then delivers to callback and removes the request.
 */
package ble.command;

import app.core.model.DoNotDisturbSettings;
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
 * Sends DND setting to watch curv
 */
public final class DndCommand extends TimedCommand implements Command {

  public final UUID commandId;

  /**
   * Must be set before execute(); a null value ends the command immediately with FALSE.
   */
  public DoNotDisturbSettings settings;

  public DataCallback<Boolean> callback;

  public final ResponseListener listener;


  public DndCommand(DataCallback<Boolean> dataCallback) {
    super(5000L, 1);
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
        Logger2.log("WSDNDCommand.class: , Result =" + z + ", Status= " + i + ", data=" + new Gson().toJson(bArr), null, 6);
        // Either status counts as success; other statuses are only logged with the payload as
        // JSON.
        if (i == 84 || i == 85) {
          cancelTimeout();
          sendSuccess(DndCommand.this);
        }
      }

      @Override
      public void onResult(boolean z, int i) {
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

  public final UUID getCommandId() {
    UUID uuid = this.commandId;
    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
    return uuid;
  }

  @Override
  public final void onTimeout() {
    Logger2.log("WSDNDCommand.class: , App Time out triggered", null, 6);
    cancelTimeout();
    callback.deliver(new CommandResult.Success<>(Boolean.FALSE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
  }

  @Override
  public final void execute() {
    start();
    // Logged before the null check; Gson writes a null settings value as the text null.
    Logger2.log("WSDNDCommand.class: , sendDisturbToBle() Data=" + new Gson().toJson(this.settings), null, 6);
    DoNotDisturbSettings doNotDisturbSettings = this.settings;
    Unit done = null;
    if (doNotDisturbSettings != null) {
      Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
      ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
      // Without a session no settings go out, yet done is still set, so the request stays open
      // until a matching reply or the timeout.
      if (sessionHelper != null) {
        boolean z = doNotDisturbSettings.isMessageOn;
        boolean z2 = doNotDisturbSettings.isMotorOn;
        boolean z3 = doNotDisturbSettings.disturbTimeSwitch;
        int i = doNotDisturbSettings.fromTimeHour;
        int i2 = doNotDisturbSettings.fromTimeMinute;
        int i3 = doNotDisturbSettings.toTimeHour;
        int i4 = doNotDisturbSettings.toTimeMinute;
        // The end-call flag comes from stored preferences with default true, and the rest comes
        // from settings, in the order end-call, message, motor, time switch, from hour and minute,
        // to hour and minute.
        sessionHelper.sendDndSettings(Prefs.of(
                sessionHelper.context).preferences.getBoolean("end_call_switch_sp", true), z, z2, z3, i, i2, i3, i4);
      }
      Logger2.log("Watch Curv DND Command " + this.settings, null, 6);
      done = Unit.INSTANCE;
    }
    // done is null only when settings was null.
    if (done == null) {
      cancelTimeout();
      this.callback.deliver(new CommandResult.Success<>(Boolean.FALSE));
      Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
    }
  }

  public final void cancelTimeout() {
    stop();
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
  }

  /**
   * Delivers TRUE and removes the request without stopping timing, so the listener calls
   * cancelTimeout() first.
   */
  public static final void sendSuccess(DndCommand dndCommand) {
    dndCommand.callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(dndCommand.getCommandId());
  }

}
