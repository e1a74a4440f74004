package app.dispatch;

import java.util.UUID;

/**
 * execute does nothing. The command only carries the callback and uuid that StopTransferJob uses.
 */
public final class IdleCommand implements DafitCommand {

  public DataCallback<Boolean> callback;

  public final UUID uuid;

  public IdleCommand(DataCallback<Boolean> dataCallback) {
    uuid = UUID.randomUUID();
    callback = dataCallback;
  }

  @Override
  public void execute() {
  }
}
