package app.dispatch;

import java.util.UUID;

import app.util2.CommonUtils;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * execute stops the running watch face transfer through StopTransferJob, which uses its callback and uuid.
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
    CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null,
        new StopTransferJob(this, null), 3);
  }
}
