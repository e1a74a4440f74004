/*
 * Uploads a watch face file to the connected device and relays its progress to callback. execute
 * launches ApplyWatchFace on the IO dispatcher. That job checks watchFaceInfo and its file, wires
 * transferListener and a timeout into the shared WatchFaceTransfer singleton, loads the file with
 * the configured packet size and starts the transfer. The transfer then drives the listener:
 * progress values go to callback as Result.Success. Completion or error reports true or false,
 * clears watchFaceInfo and removes this command's callback from the manager.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScopeKt;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import app.chart.ChartStyler;
import app.util2.CommonUtils;
import app.dispatch.TransferCallback;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.core.model.WatchfaceFile;
import settings.TransferSettings;
import transfer.WatchFaceTransfer;
import app.util.Builders;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WatchFaceCommand implements DafitCommand {

  /**
   * Receives both the progress integers and, through Builders.emitFlag, the final outcome.
   */
  public DataCallback<Integer> callback;

  public TransferCallback transferListener;

  public WatchfaceFile watchFaceInfo;

  public final UUID uuid;

  public WatchFaceCommand(DataCallback<Integer> dataCallback) {
    uuid = UUID.randomUUID();
    callback = dataCallback;
    transferListener = new TransferCallback() {
      @Override
      public void onTransProgressStarting() {
        Logger2.log("DafitWatchFaceCommand:onTransProgressStarting", null, 6);
        // The start is reported as progress 0, before any onTransProgressChanged value.
        callback.onResult(new Result.Success<>(0));
      }

      @Override
      public void onTransCompleted() {
        Logger2.log("DafitWatchFaceCommand:onTransCompleted completed", null, 6);
        Builders.emitFlag(true, callback);
        // Clearing watchFaceInfo means a later execute reports false unless a new file is set
        // first.
        watchFaceInfo = null;
        DafitManager dafitManager = DafitManager.INSTANCE;
        Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
        dafitManager.removeCallback(getUuid());
      }

      @Override
      public void onTransProgressChanged(int i) {
        Logger2.log("DafitWatchFaceCommand:onTransProgressChanged " + i, null, 6);
        callback.onResult(new Result.Success<>(i));
      }

      @Override
      public void onError(int i) {
        Logger2.log("DafitWatchFaceCommand:onError " + i, null, 6);
        Builders.emitFlag(false, callback);
        watchFaceInfo = null;
        DafitManager dafitManager = DafitManager.INSTANCE;
        Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
        dafitManager.removeCallback(getUuid());
      }
    };
  }

  @Override
  public void execute() {
    CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null,
        new ApplyWatchFace(null), 3);
  }

  public final UUID getUuid() {
    return uuid;
  }

  /**
   * An inner, non-static class, so it reads the enclosing command's watchFaceInfo, callback and
   * transferListener when it runs.
   */
  @DebugMetadata(c = "caldabex.reflex.dafit.DafitWatchFaceCommand$processCommand$1", f = "DafitWatchFaceCommand.kt", l = {}, m = "invokeSuspend")
  final class ApplyWatchFace extends SuspendLambda implements Function2<Object, Object, Object> {

    ApplyWatchFace(Continuation<? super ApplyWatchFace> completion) {
      super(2, (Continuation) completion);
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
      return new ApplyWatchFace(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
      ApplyWatchFace job = new ApplyWatchFace((Continuation) completion);
      job.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
    }

    // Sends the watch face file to the watch when it exists, otherwise reports failure.
    @Override
    public final Object invokeSuspend(Object t) {
      ChartStyler.throwIfFailure(t);
      WatchfaceFile watchfaceFile = watchFaceInfo;
      // A missing info or file only reports false; no transfer starts and the manager is not
      // touched.
      if (watchfaceFile == null) {
        Builders.emitFlag(false, callback);
      } else {
        File file = watchfaceFile.file;
        if (file == null || !file.exists()) {
          Builders.emitFlag(false, callback);
        } else {
          WatchfaceFile currentInfo = watchFaceInfo;
          File file2 = currentInfo != null ? currentInfo.file : null;
          DafitManager dafitManager = DafitManager.INSTANCE;
          Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
          if (dafitManager.getSender() != null) {
            TransferCallback listener = transferListener;
            WatchfaceFile watchfaceFile2 = watchFaceInfo;
            // The 60-second default applies only if watchFaceInfo has become null since the check
            // above.
            int timeout = watchfaceFile2 != null ? watchfaceFile2.timeout : 60;
            WatchFaceTransfer transfer = WatchFaceTransfer.Holder.INSTANCE;
            // Listener and timeout are set on the shared singleton before loading, so this
            // command's listener replaces any earlier one.
            transfer.listener = listener;
            transfer.timeout = timeout;
            TransferSettings settings = TransferSettings.Holder.INSTANCE;
            // The packet size falls back to 256 when the settings have none stored.
            transfer.loadFile(file2, settings.hasPacketSize() ? settings.packetSize : 256);
            if (transfer.fileBytes != null) {
              transfer.prepareTransfer();
              transfer.startTransfer();
            } else {
              // When loadFile leaves fileBytes null, the transfer is ended through finishWithError
              // instead of being started.
              transfer.finishWithError(1, false);
            }
          }
          // This is logged even when there is no sender and nothing was sent.
          Logger2.log("Yawell watchface command -> initiated watchface command", LogLevel.INFO, 4);
        }
      }
      return Unit.INSTANCE;
    }
  }
}
