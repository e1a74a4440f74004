/*
 * Drives a watch-face upload as a chain of band commands, with each step started from a command
 * reply or from a task posted to the main-thread handler. uploadWatchFace resets the file state
 * and retry budgets, installs a listener bound to the caller's callback, and asks for fast
 * transfer mode. The reply's state decides whether to retry, report the band busy, or post the
 * next numbered WatchHelperTask. The static steps each send one command and name the listener for
 * its reply; sendChunks streams fileData in batches, and endTransfer turns fast transfer off. All
 * steps share the fields below, so a second upload on the same helper overwrites them.
 */
package app.media;

import kotlin.collections.ArraysKt;

import android.os.Handler;
import android.os.Looper;
import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.PaceMode;
import app.core.model.WatchCommand;
import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import java.util.concurrent.atomic.AtomicInteger;

public final class WatchTransferHelper {
    /**
     * File being uploaded; createWatchFile announces its length and sendChunks slices it.
     */
    public byte[] fileData;
    /**
     * Bytes of fileData already accepted for sending; sendChunks resumes from here.
     */
    public int bytesSent;
    /** The file's check code, the sum of its bytes read unsigned, set by the sender with fileData. */
    public int checkCode;

    public int pendingChunks;
    /**
     * Receives progress and errors; uploadWatchFace replaces it for each upload.
     */
    public DeviceStateListener listener;
    /**
     * Retries left while the band is slow but reports fast transfer already on.
     */
    public AtomicInteger enableRetriesLeft;
    /**
     * One budget shared by a refused fast-mode command and a slow band without fast transfer.
     */
    public AtomicInteger slowRetriesLeft;
    /**
     * Retries left for the end command, spent by TransferEndListener.
     */
    public AtomicInteger endRetriesLeft;
    /**
     * Main-looper handler, so every delayed step runs on the main thread.
     */
    public final Handler handler;

    public WatchTransferHelper() {
        this.fileData = new byte[0];
        // Each retry budget starts at 5 and is refilled by uploadWatchFace.
        this.enableRetriesLeft = new AtomicInteger(5);
        this.slowRetriesLeft = new AtomicInteger(5);
        this.endRetriesLeft = new AtomicInteger(5);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Asks the band to turn fast transfer on. onTransferStarted fires once the command is accepted
     * for sending, before any reply.
     */
    public final void enableFastTransferMode() {
        ResultListener callback = new ResultListener<WatchCommand>() {

            @Override
            public final void onResult(Result<WatchCommand> result) {
                DeviceStateListener stateListener;
                WatchCommand.FastFileTransferCommand command;
                boolean status;
                // A Status2 reply carries only yes or no. Yes posts task 11 after 200 ms; no
                // retries through task 12 every 3 s.
                if (result instanceof Result.Status2) {
                    status = ((Result.Status2) result).status;
                    if (!status) {
                        // decrementAndGet >= 0 allows five retries from a budget of 5 (4, 3, 2, 1,
                        // 0), and the sixth refusal reports BUSY.
                        if (WatchTransferHelper.this.slowRetriesLeft.decrementAndGet() >= 0) {
                            Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                            handler.postDelayed(new WatchHelperTask(WatchTransferHelper.this, 12),  3000L);
                        } else {
                            Logger2.log("Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is busy", null, 6);
                            stateListener = WatchTransferHelper.this.listener;
                            if (stateListener != null) {
                                stateListener.onError("", DeviceStatus.BUSY);
                            }

                        }
                    } else {
                        handler.postDelayed(new WatchHelperTask(WatchTransferHelper.this, 11), 200L);
                    }
                } else if (result instanceof Result.Success) {
                    command = (WatchCommand.FastFileTransferCommand) ((Result.Success) result).result;
                    // A Success reply carries the band's pace. FAST moves on to task 13, SLOW
                    // retries, and any other pace ends the callback with no step posted.
                    if (command.bandCurrentState == PaceMode.FAST) {
                        handler.postDelayed(new WatchHelperTask(WatchTransferHelper.this, 13),  200L);
                    } else {
                        if (command.bandCurrentState != PaceMode.SLOW) {
                            return;
                        }
                        if (command.fastFileTransferOn) {
                            // With fast transfer on but a slow band, <= 0 allows four retries from
                            // 5, and the fifth such reply reports BUSY.
                            if (WatchTransferHelper.this.enableRetriesLeft.decrementAndGet() <= 0) {
                                Logger2.log("Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is busy", null, 6);
                                stateListener = WatchTransferHelper.this.listener;
                                if (stateListener != null) {
                                    stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.BUSY);
                                }

                                return;
                            }
                            Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                            handler.postDelayed(new WatchHelperTask(WatchTransferHelper.this, 14), 3000L);
                        } else if (WatchTransferHelper.this.slowRetriesLeft.decrementAndGet() >= 0) {
                            Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                            handler.postDelayed(new WatchHelperTask(WatchTransferHelper.this, 15), 3000L);
                        } else {
                            Logger2.log("Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is busy", null, 6);
                            stateListener = WatchTransferHelper.this.listener;
                            if (stateListener != null) {
                                stateListener.onError("", DeviceStatus.BUSY);
                            }

                        }
                    }
                } else {

                    // Any other result type reports BUSY at once, without retry.
                    Logger2.log("Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is busy", null, 6);
                    stateListener = WatchTransferHelper.this.listener;
                    if (stateListener != null) {
                        stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.BUSY);
                    }
                }

            }
        };
        PaceMode mode = PaceMode.DEFAULT;

        // false means the command was not sent at all; this is reported as DEVICE_NOT_READY with
        // no retry.
        boolean submitted = WatchCommander.instance.sendMedia(new WatchCommand.FastFileTransferCommand(true, mode), callback);
        DeviceStateListener stateListener;
        if (submitted) {
            stateListener = this.listener;
            if (stateListener != null) {
                stateListener.onTransferStarted();
            }
        } else {

            Logger2.log("Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is not ready or disconnected", null, 6);
            stateListener = this.listener;
            if (stateListener != null) {
                stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.DEVICE_NOT_READY);
            }
        }

    }

    /**
     * Sends the mode check whose reply goes to FastTransferCallback; only a send that is not
     * accepted is handled here.
     */
    public static final void requestFastMode(WatchTransferHelper helper) {

        PaceMode mode = PaceMode.DEFAULT;
        if (!WatchCommander.instance.sendMedia(new WatchCommand.FileTransferCheckModeCommand(mode),
                        (ResultListener) (new FastTransferCallback(helper)))) {
            Logger2.log("Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is not ready or disconnected", null, 6);

            DeviceStateListener stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.DEVICE_NOT_READY);
            }
        }

    }

    /**
     * Announces the size of fileData, so fileData must be set before this step. WatchFileCallback
     * handles the reply.
     */
    public static final void createWatchFile(WatchTransferHelper helper) {

        if (!WatchCommander.instance.sendMedia(new WatchCommand.CreateWatchCommand(helper.fileData.length),
                        (ResultListener) (new WatchFileCallback(helper)))) {
            Logger2.log("Reflex3WatchHelper:  Unable to Create watch file in band. Device is not ready or disconnected", null, 6);

            DeviceStateListener stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.DEVICE_NOT_READY);
            }
        }

    }

    public static final void sendWatchIdentifier(WatchTransferHelper helper) {

        WatchCommander.Companion companion = WatchCommander.companion;


        // The DeleteWatchCommand carries the UTF-8 bytes of watch5, and its reply goes to
        // TransferStartListener.
        byte[] identifier = "watch5".getBytes(kotlin.text.Charsets.UTF_8);


        boolean res = WatchCommander.instance.sendMedia(new WatchCommand.DeleteWatchCommand(identifier),
                        (ResultListener) (new TransferStartListener(helper))) ;

        if (!res) {

            DeviceStateListener stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.DEVICE_NOT_READY);
            }
        }

    }

    /**
     * Sends a PRN value of 10; PrnRetryListener handles the reply.
     */
    public static final void setPrnNumber(WatchTransferHelper helper) {
        if (!WatchCommander.instance.sendMedia(new WatchCommand.SetPrnCommand(10), (ResultListener) (new PrnRetryListener(helper)))) {
            Logger2.log("Reflex3WatchHelper:  Unable to set PRN number. Device is not ready or disconnected", null, 6);

            DeviceStateListener stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.DEVICE_NOT_READY);
            }
        }

    }

    /**
     * One call sends at most 10 chunks of 114 bytes without waiting for replies, and another call
     * is needed to continue. With 1000 bytes, the first call sends 9 chunks, the last one from 912
     * capped to 1000. Its tenth pass then finds nothing left and finishes.
     */
    public final void sendChunks() {
        int totalSize = this.fileData.length;
        DeviceStateListener stateListener = this.listener;
        if (stateListener != null) {
            stateListener.onSendStart();
        }
        int sentInBatch = 0;
        int batchSize = 10;
        while (sentInBatch < batchSize) {
            int start = this.bytesSent;
            // Done once bytesSent reaches totalSize. The end step (0) is posted 1 s later, and
            // empty fileData ends the transfer on the first pass.
            if (start >= totalSize) {
                stateListener = this.listener;
                if (stateListener != null) {
                    stateListener.onDataSent();
                }

                Logger2.log("Reflex3WatchHelper:  File Transferred successfully. Calling end transfer command", null, 6);
                this.handler.postDelayed(new WatchHelperTask(this, 0),  1000L);
                stateListener = this.listener;
                if (stateListener != null) {
                    stateListener.onTransferComplete();
                }
                break;
            }

            int chunkSize = 114;
            int nextIndex = start + chunkSize;
            if (nextIndex >= totalSize) {
                nextIndex = totalSize;
            }
            byte[] chunk = ArraysKt.copyOfRange(this.fileData, start, nextIndex);
            // bytesSent advances only if the command is accepted.
            if (!WatchCommander.instance.sendMedia(new WatchCommand.TransferWatchCommand(chunk),  (ResultListener) (new ConfigValueProvider()))) {
                Logger2.log("Reflex3WatchHelper:  Unable to send file chunk. Device is not ready or disconnected", null, 6);
                stateListener = this.listener;
                if (stateListener != null) {
                    stateListener.onError("Unable to send file chunk.", DeviceStatus.DEVICE_NOT_READY);
                }
                // A refused send stops this batch, and bytesSent stays at that chunk's start, so a
                // later call resends it.
                break;
            }
            this.bytesSent = nextIndex;
            stateListener = this.listener;
            if (stateListener != null) {
                // Progress is bytesSent over totalSize in percent, truncated: 114 of 1000 gives
                // 11.
                int progress = totalSize > 0 ? (int) ((float) this.bytesSent / totalSize * (float) 100) : 0;
                stateListener.onProgress(progress);
            }

            sentInBatch = sentInBatch + 1;
        }

    }

    /**
     * Sends a whole watch face file (.lz) as the preview screen's Reflex 3 upload does: fast
     * transfer on, the file in chunks, then the end with its check code. [result] gets
     * Result.Success(true) once the band confirmed the file, Result.Status2(false) when it failed.
     */
    public final void uploadWatchFace(byte[] data, final ResultListener result) {
        // A new upload restarts the position and the check code at zero.
        this.fileData = data;
        this.bytesSent = 0;
        this.checkCode = 0;
        for (byte value : data) {
            // Masking reads each byte as unsigned: bytes 0xFF and 0x01 add 255 + 1 = 256 rather
            // than -1 + 1 = 0.
            this.checkCode += value & 0xff;
        }
        this.endRetriesLeft.set(5);
        this.enableRetriesLeft.set(5);
        this.slowRetriesLeft.set(5);
        // onFailed reports Status2(false) and onCompleted reports Success(true) to the caller; the
        // other callbacks do nothing.
        this.listener = new DeviceStateListener() {
            @Override
            public void onFailed(String message, DeviceStatus status) {
                result.onResult(new Result.Status2(false));
            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onTransferStopped() {
            }

            @Override
            public void onHeartbeat() {
            }

            @Override
            public void onCompleted() {
                result.onResult(new Result.Success(true));
            }

            @Override
            public void onDeleteFailed() {
            }
        };
        // Starts the chain; every later step runs from replies and posted tasks.
        enableFastTransferMode();
    }

    /**
     * Turns fast transfer off. The reply goes to a new CollectionUtils, whose onResult takes no
     * action.
     */
    public final void endTransfer() {


        WatchCommander.instance.sendMedia(new WatchCommand.FastFileTransferCommand(false, PaceMode.DEFAULT), (ResultListener) (new CollectionUtils()));
    }
}
