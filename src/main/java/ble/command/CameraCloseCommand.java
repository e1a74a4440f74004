/*
 * Sends a two-byte close request and completes when the CommandCallback listener sees status 58 or
 * 148, or when onTimeout runs. execute() starts timing, registers the listener under commandId
 * with BleCommandManager and writes through sessionHelper if one exists. Each completion path
 * stops timing, unregisters the listener, delivers to callback and removes the request, in that
 * order.
 */
package ble.command;

import app.dispatch.TimedCommand;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import protocol.CommandStatus;
import session.ActiveRequest;
import ble.CommandCallback;
import titan.commons.CameraMode;

import java.util.Objects;
import java.util.UUID;

/**
 * Sends command to close camera from phone
 */
public final class CameraCloseCommand extends TimedCommand implements Command {

  /**
   * Random per instance; it keys both the registered listener and the pending request in
   * BleCommandManager.
   */
  public final UUID commandId;

  public DataCallback<Boolean> callback;

  public final CommandCallback listener;


  public CameraCloseCommand(DataCallback<Boolean> dataCallback) {
    super(15000L, 1);
    Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

    this.callback = dataCallback;

    CameraMode cameraMode = CameraMode.EXIT_CAMERA;
    // Only onStatusChange acts; every other callback, including the listener's own onTimeout, is
    // empty.
    this.listener = new CommandCallback() {
      @Override
      public void onStarted() {
      }

      @Override
      public void onStopped() {
      }

      @Override
      public void onWriteStatus(int i) {
      }

      @Override
      public void onPaused() {
      }

      @Override
      public void onResumed() {
      }

      @Override
      public void onCompleted() {
      }

      @Override
      public void onDataResult(boolean z, int i, byte[] bArr) {
      }

      @Override
      public void onStatusChange(boolean z, int i) {
        Logger2.log("TAG, Result =" + z + ", Status= " + i, null, 6);
        // Either status ends the command with TRUE; any other status is logged and leaves the
        // request pending.
        if (i == 58 || i == 148) {
          stop();
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
          callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
        }
      }

      @Override
      public void onTimeout() {
      }

      @Override
      public void onDataChanged(int i, int i1, int i2, CommandStatus commandStatus) {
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
   * Uses the same teardown order as a matching status: stop timing, unregister the listener,
   * deliver to callback, then remove the request.
   */
  @Override
  public final void onTimeout() {
    Logger2.log("WSCameraCloseCommand.class , App Time out triggered", null, 6);
    stop();
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
    callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
  }

  @Override
  public final void execute() {
    start();
    Logger2.log("Watch Curv Camera close Info Command", null, 6);
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
    ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
    // If sessionHelper is null, no frame goes out, and the request waits with its listener
    // registered and timing running.
    if (sessionHelper != null) {
      sessionHelper.send(new byte[]{-60, 3});
    }
  }

}
