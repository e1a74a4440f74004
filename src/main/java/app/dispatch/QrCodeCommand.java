/*
 * Starts a binding request with the connected device under a 65-second timeout. execute starts the
 * timer and passes qrCodeInfo, a CallbackDispatcher built around this command, to the manager's
 * startBinding. If the timer fires, onTimeout reports false and removes the command's callback by
 * uuid.
 */
package app.dispatch;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import app.logging.Logger2;
import app.util.Builders;

public final class QrCodeCommand extends TimedCommand implements DafitCommand {

  public DataCallback<Boolean> callback;

  public final CallbackDispatcher qrCodeInfo;

  public final UUID uuid;

  public QrCodeCommand(DataCallback<Boolean> dataCallback) {
    super(65000L, 0);
    callback = dataCallback;
    new Date().getTime();
    qrCodeInfo = new CallbackDispatcher(this, 1);
    uuid = UUID.randomUUID();
  }

  @Override
  public void execute() {
    Logger2.log("DafitQRCodeCommand: Binding request initiated",
        null, 6);
    // The timer starts before the binding request, so the 65-second limit covers the whole bind.
    start();
    DafitManager dafitManager = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
    DafitManager.startBinding(dafitManager, qrCodeInfo, 1);
  }

  @Override
  public void onTimeout() {
    Builders.emitFlag(false,
        callback);
    DafitManager dafitManager = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
    dafitManager.removeCallback(getUuid());
  }

  public final UUID getUuid() {
    return uuid;
  }

  /** The UUID under the name the bond callback reads it by. */
  public final UUID uuid() {
    return uuid;
  }
}
