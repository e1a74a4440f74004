/*
 * Sends a fixed eight-byte request and reports TRUE when the CommandCallback listener sees status
 * 152, or FALSE from onTimeout. execute() starts timing, registers the listener under commandId
 * with BleCommandManager and writes through sessionHelper when one exists. Both endings stop
 * timing, unregister the listener, deliver to callback and remove the request, in that order.
 */
package ble.command;

import app.dispatch.TimedCommand;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import protocol.CommandStatus;
import session.ActiveRequest;
import ble.CommandCallback;

import java.util.Objects;
import java.util.UUID;

/**
 * For searching device
 */
public final class FindBandCommand extends TimedCommand implements Command {

  public final UUID commandId;

  public DataCallback<Boolean> callback;

  public final CommandCallback listener;


  public FindBandCommand(DataCallback<Boolean> dataCallback) {
    super(5000L, 1);
    Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

    this.callback = dataCallback;

    // Only onStatusChange acts; every other callback is empty.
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
        Logger2.log("WSFindBandCommand: , Result =" + z + ", Status= " + i, null, 6);
        // Only status 152 completes the command; any other status is logged and the request stays
        // open.
        if (i == 152) {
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

    // getCommandId() reads this field at call time, so the listener built above sees the id even
    // though it is assigned afterwards.
    this.commandId = UUID.randomUUID();
  }

  public final UUID getCommandId() {
    UUID uuid = this.commandId;
    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
    return uuid;
  }

  /**
   * Ends with FALSE, using the same stop, unregister, deliver and remove order as the success
   * path.
   */
  @Override
  public final void onTimeout() {
    Logger2.log("WSFindBandCommand: , App Time out triggered", null, 6);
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
    // With no session the frame is skipped, and the request waits with its listener registered.
    if (sessionHelper != null) {
      // The frame contents are fixed; nothing in this command varies them between calls.
      sessionHelper.send(new byte[]{-85, 0, 0, 0, 1, (byte) 10, 7, 1});
    }
    Logger2.log("Watch Curv Find Band command", null, 6);
  }

}
