/*
 * Sends a two-byte open request and reports TRUE when the CommandCallback listener sees status 57
 * or 60. Unlike the timed commands beside it, this command does not extend TimedCommand, so it has
 * no start or stop calls and no onTimeout, and the request ends only on a matching status.
 * execute() registers the listener under commandId with BleCommandManager and writes through
 * sessionHelper when one exists.
 */
package ble.command;

import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import protocol.CommandStatus;
import session.ActiveRequest;
import ble.CommandCallback;

import java.util.Objects;
import java.util.UUID;

/**
 * Sends command to open camera from phone
 */
public final class CameraOpenCommand implements Command {

  public final UUID commandId;

  public DataCallback<Boolean> callback;

  public final CommandCallback listener;


  public CameraOpenCommand(DataCallback<Boolean> dataCallback) {
    Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
    this.callback = dataCallback;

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
        Logger2.log("WSCameraOpenCommand.class , Result =" + z + ", Status= " + i, null, 6);
        // Unregistering happens here, before notifySuccess delivers TRUE and removes the request;
        // any other status is only logged.
        if (i == 57 || i == 60) {
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
          CameraOpenCommand.notifySuccess(CameraOpenCommand.this);
        }
      }

      @Override
      public void onTimeout() {
      }

      @Override
      public void onDataChanged(int i, int i1, int i2, CommandStatus commandStatus) {
      }
    };

    // getCommandId() reads this field at call time, so the listener built above sees the id even
    // though it is assigned afterwards.
    this.commandId = UUID.randomUUID();
  }

  public final UUID getCommandId() {
    UUID uuid = this.commandId;
    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
    return uuid;
  }

  @Override
  public final void execute() {
    Logger2.log("Watch Curv open camera Command", null, 6);
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
    ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
    // With no session the listener stays registered and no frame is written.
    if (sessionHelper != null) {
      sessionHelper.send(new byte[]{-60, 1});
    }
  }


  /**
   * Takes the command as an argument so the anonymous listener can call it; it does not
   * unregister, so callers do that first.
   */
  public static final void notifySuccess(CameraOpenCommand cameraOpenCommand) {
    cameraOpenCommand.callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(cameraOpenCommand.getCommandId());
  }

}
