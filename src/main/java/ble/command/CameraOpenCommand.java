package ble.command;

import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import protocol.CommandStatus;
import session.ActiveRequest;
import session.ResponseListener;

import java.util.Objects;
import java.util.UUID;

/**
 * Sends command to open camera from phone
 */
public final class CameraOpenCommand implements Command {

  public final UUID commandId;

  public DataCallback<Boolean> callback;

  public final ResponseListener listener;


  /**
   * Not a TimedCommand, so there is no timeout. If status 57 or 60 never arrives, the callback is
   * never called and the listener stays registered.
   */
  public CameraOpenCommand(DataCallback<Boolean> dataCallback) {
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
        Logger2.log("WSCameraOpenCommand.class , Result =" + z + ", Status= " + i, null, 6);
        // Either status 57 or 60 ends the command. No timer exists here, so there is nothing to
        // stop.
        if (i == 57 || i == 60) {
          // Unregister first, so a repeated matching status cannot deliver true twice.
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
          CameraOpenCommand.notifySuccess(CameraOpenCommand.this);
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

  @Override
  public final void execute() {
    Logger2.log("Watch Curv open camera Command", null, 6);
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
    ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
    // With no session nothing is sent, and because nothing ever times out, the callback is never
    // called.
    if (sessionHelper != null) {
      sessionHelper.send(new byte[]{-60, 1});
    }
  }


  /**
   * Delivers true, then removes the request. Expects the listener to be unregistered already.
   */
  public static final void notifySuccess(CameraOpenCommand cameraOpenCommand) {
    cameraOpenCommand.callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(cameraOpenCommand.getCommandId());
  }

}
