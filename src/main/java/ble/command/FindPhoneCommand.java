/*
 * Sends a three-byte request whose last byte carries enabled, and reports TRUE when the
 * ResponseListener's onResult sees status 62, or FALSE from onTimeout. execute() starts timing,
 * registers the listener under commandId and writes through the manager's sessionHelper if one is
 * present. Both endings stop timing, unregister the listener, deliver to callback and remove the
 * request. Callers set enabled before calling execute().
 */
package ble.command;

import app.dispatch.TimedCommand;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import logging.LogUtils;
import protocol.CommandStatus;
import session.ActiveRequest;
import session.ResponseListener;

import java.util.Objects;
import java.util.UUID;

/**
 * For searching phone
 */
public final class FindPhoneCommand extends TimedCommand implements Command {

  public final UUID commandId;

  public DataCallback<Boolean> callback;

  public final ResponseListener listener;

  /**
   * Encoded as 1 or 0 in the frame's third byte; it defaults to false.
   */
  public boolean enabled;


  public FindPhoneCommand(DataCallback<Boolean> dataCallback) {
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
      }

      @Override
      public void onResult(boolean z, int i) {
        // Status 62 is the only one handled, and this method does not log, so other statuses pass
        // silently.
        if (i == 62) {
          stop();
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
          callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
        }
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

  /**
   * Delivers FALSE after the same stop and unregister steps as the success path, then removes the
   * request.
   */
  @Override
  public final void onTimeout() {
    Logger2.log("WSFindPhoneCommand: , App Time out triggered", null, 6);
    stop();
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
    callback.deliver(new CommandResult.Success<>(Boolean.FALSE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
  }

  @Override
  public final void execute() {
    start();
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
    ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
    // Without a session no frame is written, and the request stays open with the listener
    // registered.
    if (sessionHelper != null) {
      boolean z = this.enabled;
      byte[] bArr = new byte[3];
      bArr[0] = -47;
      bArr[1] = 10;
      // With enabled true the frame is {-47, 10, 1}; with enabled false it is {-47, 10, 0}.
      if (z) {
        bArr[2] = 1;
      } else {
        bArr[2] = 0;
      }
      sessionHelper.send(bArr);
    }
    // Logs after the send attempt, whether or not a session existed.
    LogUtils.log(new StringBuilder("Watch curv find phone command "), this.enabled, null, 6);
  }

}
