/*
 * Coroutine body that stops the shared watch face transfer for an IdleCommand. invoke builds a
 * fresh job with the same command and runs invokeSuspend directly. That step cancels and releases
 * WatchFaceTransfer.Holder.INSTANCE when the manager has a sender. It then reports true, resets
 * the manager's transfer state and removes the command's callback by uuid.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import sync.BaseTransfer;
import transfer.WatchFaceTransfer;
import app.chart.ChartStyler;
import app.util.Builders;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.dafit.DaFitWatchFaceStopTransferCommand$set$1", f = "DaFitWatchFaceStopTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class StopTransferJob extends SuspendLambda implements Function2<Object, Object, Object> {

  public final IdleCommand command;

  public StopTransferJob(IdleCommand dafitIdleCommand,
      Continuation<? super StopTransferJob> completion) {
    // Arity 2 matches the Function2 shape of invoke, which receives the scope and the
    // continuation.
    super(2, (Continuation) completion);
    command =
        dafitIdleCommand;
  }

  @Override
  public Continuation create(Object obj, Continuation completion) {
    return new StopTransferJob(command, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    StopTransferJob job = new StopTransferJob(command, (Continuation) completion);
    job.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  // Cancels a running watch face transfer and reports success to the idle command.
  @Override
  public final Object invokeSuspend(Object t) {
    ChartStyler.throwIfFailure(t);
    DafitManager dafitManager = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
    // Without a sender the transfer is left alone, yet the steps below still report success and
    // clean up.
    if (dafitManager.getSender() != null) {
      BaseTransfer transfer = WatchFaceTransfer.Holder.INSTANCE;
      transfer.cancel(false);
      transfer.release();
    }
    // Success is reported before resetTransfer and removeCallback run.
    Builders.emitFlag(true,
        command.callback);
    DafitManager dafitManager1 = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager1, "Dafit communication manager is not initialized.");
    dafitManager1.resetTransfer();
    DafitManager dafitManager2 = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager2, "Dafit communication manager is not initialized.");
    UUID uuid = command.uuid;
    dafitManager2.removeCallback(uuid);
    return Unit.INSTANCE;
  }
}
