/*
 * Builds and sends a five-byte frame that carries an on/off flag and a 16-bit temperature, then
 * waits for the listener's onResult to see status 107, which reports TRUE, or for onTimeout, which
 * reports FALSE. execute() starts timing, registers the listener under commandId with
 * BleCommandManager and sends through its sessionHelper. Both completion paths stop timing,
 * unregister the listener, deliver to callback and remove the request. Callers set enabled and
 * temperature before calling execute().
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
 * Handles auto temperature settings
 */
public final class AutoTemperatureCommand extends TimedCommand implements Command {

  public final UUID commandId;

  public DataCallback<Boolean> callback;

  public final ResponseListener listener;

  /**
   * Sent as the frame's third byte: 1 when true, 0 when false.
   */
  public boolean enabled;

  /**
   * Defaults to 60, and only its low 16 bits reach the frame.
   */
  public int temperature;


  public AutoTemperatureCommand(DataCallback<Boolean> dataCallback) {
    super(5000L, 1);
    Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

    this.callback = dataCallback;
    this.temperature = 60;

    // Only onResult acts here; every other event handler is empty.
    this.listener = new ResponseListener() {
      @Override
      public void onConnected() {
      }

      @Override
      public void onDisconnected() {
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
      public void onProgress(int i) {
      }

      @Override
      public void onStatus(int i, int i1, int i2, CommandStatus commandStatus) {
      }

      @Override
      public void onResult(boolean z, int i) {
        Logger2.log("WSAutoTemperatureCommand.class , Result =" + z + ", Status= " + i, null, 6);
        // Status 107 is the only result handled; any other result is only logged, and the request
        // stays open.
        if (i == 107) {
          AutoTemperatureCommand.this.stop();
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
          AutoTemperatureCommand.this.stop();
          callback.deliver(new CommandResult.Success<>(Boolean.TRUE));
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
        }
      }

      @Override
      public void onFinished() {
      }

    };

    // A fresh random id per instance keys both the registered listener and the pending request in
    // BleCommandManager.
    this.commandId = UUID.randomUUID();
  }

  public final UUID getCommandId() {
    UUID uuid = this.commandId;
    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
    return uuid;
  }

  @Override
  public final void onTimeout() {
    Logger2.log("WSAutoTemperatureCommand.class , App timeout", null, 6);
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
    // With no session nothing is sent, but the listener stays registered and timing keeps running,
    // so only a later status 107 or onTimeout ends the request.
    if (sessionHelper != null) {
      boolean z = this.enabled;
      int i = this.temperature;
      byte[] bArr = new byte[5];
      bArr[0] = 36;
      bArr[1] = 3;
      if (z) {
        bArr[2] = 1;
      } else {
        bArr[2] = 0;
      }
      // Big-endian split of temperature: 60 gives bytes 0 and 60, and 300 gives (300 & 0xFF00) >>
      // 8 = 1 and 300 & 255 = 44, so the full frame for enabled 300 is {36, 3, 1, 1, 44}.
      int i2 = (65280 & i) >> 8;
      bArr[3] = (byte) i2;
      bArr[4] = (byte) (i & 255);
      sessionHelper.send(bArr);
    }
    LogUtils.log(new StringBuilder("Watch Curv Auto Temperature Command "), this.enabled, null, 6);
  }

}
