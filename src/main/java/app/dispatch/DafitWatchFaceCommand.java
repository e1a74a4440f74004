/*
 * Sends watch-face layout settings to a Dafit watch and reports the outcome through one callback.
 * execute launches a task on the default dispatcher that copies faceConfig into watchFaceSettings:
 * time position, the above and below element codes, color and a hash. The task then installs a
 * CallbackHolder for those settings in the sender state and writes a command-57 packet. The
 * listener turns success, progress, stop and failure into callback deliveries, and on stop or
 * failure it clears both settings objects and unregisters the uuid. The constructor does not set
 * faceConfig, so it has to be assigned before execute for anything to be sent.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScopeKt;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.core.model.ConnectionState;
import app.core.model.WallpaperWatchface;
import app.response.ParcelUtils;
import app.util.Builders;
import app.util2.CommonUtils;
import app.util2.CallbackHolder;
import kotlin.jvm.internal.Intrinsics;
import app.transport.Transport;
import model.WatchfaceInfo;
import app.callbacks.WatchFaceListener;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DafitWatchFaceCommand implements DafitCommand {
    /**
     * Gets 0 on success and each progress value, plus a true or false flag through
     * Builders.emitFlag on stop or failure.
     */
    public DataCallback<Integer> progressCallback;
    /**
     * Created empty in the constructor, filled by the execute task, and set to null on stop or
     * failure. Once it is null, execute fills and sends nothing.
     */
    public WatchfaceInfo watchFaceSettings;
    public WatchFaceListener listener;
    /**
     * Source of the layout choices. It stays null until assigned, and while it is null the task
     * does nothing.
     */
    public WallpaperWatchface faceConfig;
    public final UUID uuid;

    /**
     * Scales x and y independently, so the aspect ratio is not kept. For example, 240×240 scaled
     * to 360×320 uses factors 1.5 and 1.333. The final false turns off filtering.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float scaleX = (float)width / (float)srcWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, (float)height / (float)srcHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, false);
    }

    public final UUID getUuid() {
        UUID uuid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
        return uuid;
    }

    /**
     * Returns right after launching. The settings are filled and sent later, on a
     * Dispatchers.Default thread.
     */
    @Override
    public final void execute() {
        // Fills the watch face settings from the face configuration and sends them to the watch
        final class ApplySettingsTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object value) {
                DafitWatchFaceCommand command = DafitWatchFaceCommand.this;
                WallpaperWatchface faceConfig = command.faceConfig;
                if (faceConfig != null) {
                    // A time position at the top maps to code 0; otherwise the code is 1.
                    boolean timePositionAtTop = faceConfig.timePositionAtTop;
                    int belowCode = 0;
                    if (timePositionAtTop) {
                        WatchfaceInfo settings = command.watchFaceSettings;
                        if (settings != null) {
                            settings.code = 0;
                        }
                    } else {
                        WatchfaceInfo settings = command.watchFaceSettings;
                        if (settings != null) {
                            settings.code = 1;
                        }
                    }
                    WatchfaceInfo settings = command.watchFaceSettings;
                    if (settings != null) {
                        ConnectionState aboveElement = faceConfig.aboveElement;
                        int aboveCode;
                        // The above and below switches share one mapping: DATE is 1, SLEEP 2,
                        // HEART_RATE 3, STEPS 4, and anything else 0. A null element makes the
                        // enum switch throw NullPointerException.
                        switch (aboveElement) {
                            case SLEEP:
                                aboveCode = 2;
                                break;
                            case DATE:
                                aboveCode = 1;
                                break;
                            case STEPS:
                                aboveCode = 4;
                                break;
                            case HEART_RATE:
                                aboveCode = 3;
                                break;
                            default:
                                aboveCode = 0;
                                break;
                        }
                        settings.subCode = aboveCode;
                    }
                    WatchfaceInfo belowSettings = command.watchFaceSettings;
                    if (belowSettings != null) {
                        ConnectionState belowElement = faceConfig.belowElement;
                        // belowCode starts at 0, so the empty default branch still yields 0,
                        // matching the above switch.
                        switch (belowElement) {
                            case SLEEP:
                                belowCode = 2;
                                break;
                            case DATE:
                                belowCode = 1;
                                break;
                            case STEPS:
                                belowCode = 4;
                                break;
                            case HEART_RATE:
                                belowCode = 3;
                                break;
                            default:
                                break;
                        }
                        belowSettings.pageCode = belowCode;
                    }
                    WatchfaceInfo faceSettings = command.watchFaceSettings;
                    if (faceSettings != null) {
                        faceSettings.value = faceConfig.color;
                    }
                    // Each step checks the same reference again, so a null watchFaceSettings skips
                    // the color, the hash and the send together.
                    if (faceSettings != null) {
                        faceSettings.hash = "00000000000000000000000000000000";
                    }
                    if (faceSettings != null) {
                        DafitCommunicationManager manager = DafitCommunicationManager.instance;
                        Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
                        Transport transport = manager.getTransport();
                        if (transport != null) {
                            // The holder, carrying both the filled settings and this command, is
                            // installed before the packet is written, so whatever handles the
                            // reply already has them.
                            CallbackHolder settingsCallback = new CallbackHolder(faceSettings, command);
                            MessageSender sender = (MessageSender)transport;
                            sender.state.watchfaceCallback = settingsCallback;
                            // Command 57 is sent with no payload. The filled settings travel in
                            // the CallbackHolder, not in this packet.
                            sender.writeBytes(ParcelUtils.buildPacket(57, null));
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Makes a fresh task and runs its body directly. The body never suspends, so Unit
                // comes back at once.
                ApplySettingsTask task = new ApplySettingsTask((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            public ApplySettingsTask(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ApplySettingsTask((Continuation) completion);
            }
        }
        // Each call to execute creates a new CoroutineScope for the task.
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, new ApplySettingsTask(null), 3);
    }

    public DafitWatchFaceCommand(DataCallback<Integer> dataCallback) {
        super();
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        progressCallback = dataCallback;
        watchFaceSettings = new WatchfaceInfo();
        // Stop and failure both clear faceConfig and watchFaceSettings and unregister the command.
        // They differ only in the flag passed to emitFlag.
        listener = new WatchFaceListener() {
            @Override
            public void onSuccess() {
                DataCallback<Integer> callback = DafitWatchFaceCommand.this.progressCallback;
                // Success is reported as the value 0 and does not unregister; only stop and
                // failure do.
                callback.deliver(new Result.Success<>(0));
            }

            @Override
            public void onStopped() {
                Builders.emitFlag(true, DafitWatchFaceCommand.this.progressCallback);
                DafitWatchFaceCommand command = DafitWatchFaceCommand.this;
                command.faceConfig = null;
                command.watchFaceSettings = null;
                DafitCommunicationManager manager = DafitCommunicationManager.instance;
                Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
                manager.unregister(DafitWatchFaceCommand.this.getUuid());
            }

            @Override
            public void onProgress(int progress) {
                DataCallback<Integer> callback = DafitWatchFaceCommand.this.progressCallback;
                callback.deliver(new Result.Success<>(progress));
            }

            @Override
            public void onFailed(int reason) {
                Builders.emitFlag(false, DafitWatchFaceCommand.this.progressCallback);
                DafitWatchFaceCommand command = DafitWatchFaceCommand.this;
                command.faceConfig = null;
                command.watchFaceSettings = null;
                DafitCommunicationManager manager = DafitCommunicationManager.instance;
                Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
                manager.unregister(DafitWatchFaceCommand.this.getUuid());
            }
        };
        // A random key per instance, used when the stop and failure handlers unregister this
        // command.
        uuid = UUID.randomUUID();
    }
}
