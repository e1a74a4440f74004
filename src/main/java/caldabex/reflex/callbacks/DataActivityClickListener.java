/*
 * One click listener class serves several buttons of a DataActivity, and the action number given
 * at construction picks which branch onClick runs. The branches send a notification built from two
 * text fields and send fixed commands to the watch over BluetoothCommManager. They also upload a
 * watch-face file read from assets, trigger retry or auto-connect, and disconnect then run a task
 * three seconds later. The command branches share one static slot, BoolCallbackHolder.callback.
 * Each of them resolves any listener left there with a true result before installing its own, so
 * only the most recent command's callback waits for the reply. Checked exceptions from asset
 * reading escape onClick unchecked through rethrow.
 */
package caldabex.reflex.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import base.BaseActivity;
import app.bluetooth.comm.BluetoothCommManager;
import app.util2.CommonUtils;
import app.databinding.KeypadBinding;
import caldabex.reflex.activity.DataActivity;
import kotlin.io.CloseableKt;
import app.core.model.DeviceModel;
import device.protocol.BoolCallbackHolder;
import device.protocol.FixedPayloadCommand;
import app.media.WatchTransferHelper;
import device.protocol.HexUtils;
import device.protocol.WatchIdCommand;
import app.sync.ReflexEasyTechHelper;
import kotlin.text.StringsKt;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import java.io.InputStream;
import java.util.Objects;

public final class DataActivityClickListener implements View.OnClickListener {

    /**
     * Chosen once per instance. The values 0–8 each have their own branch, and any other value
     * falls to default.
     */
    public final int action;
    public final DataActivity activity;

    /**
     * The activity comes first and the action second, the reverse of the field order.
     */
    public DataActivityClickListener(DataActivity dataActivity, int i) {
        this.action = i;
        this.activity = dataActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0: {
                    BaseActivity baseActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                    String title = StringsKt.trim(((KeypadBinding) baseActivity.getBinding()).titleInput.getText().toString()).toString();
                    String message = StringsKt.trim(((KeypadBinding) baseActivity.getBinding()).messageInput.getText().toString()).toString();
                    // If both fields hold the same text, the message is cleared so the text is
                    // sent only as the title; "Hi" in both sends title "Hi" with an empty message.
                    if (Intrinsics.areEqual(title, message)) {
                        message = "";
                    }
                    ReflexEasyTechHelper.instance.sendNotification(title, message, -1);
                    return;
                }
                case 1: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    WatchCommander.Companion companion = WatchCommander.companion;
                    WatchCommander commander = WatchCommander.instance;
                    FastModeToastCallback fastModeToastCallback = new FastModeToastCallback(dataActivity);
                    // This throws NullPointerException when the WatchCommander instance is absent,
                    // before any Bluetooth checks run.
                    Objects.requireNonNull(commander);
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    // The command is sent only when the manager reports the watch face ready and
                    // the product code is supported. Otherwise the click does nothing, and the new
                    // callback is never installed or called.
                    if (manager.isWatchFaceReady()) {
                        BluetoothCommManager productManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(productManager, "Communication manager is not initialized.");
                        String productCode = productManager.getProductCode();
                        if (DeviceModel.Companion.isSupported(productCode)) {
                            BluetoothCommManager sendManager = BluetoothCommManager.instance;
                            Objects.requireNonNull(sendManager, "Communication manager is not initialized.");
                            // This payload and the one in the next branch differ only in their
                            // third byte, 1 here and 0 there.
                            sendManager.handleCharacteristicRequest(
                                    new FixedPayloadCommand(
                                            new byte[]{3, 53, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0}
                                    )
                            );
                            // The slot holds one listener. A listener still waiting from an
                            // earlier command gets true through postResult, so it receives a
                            // result instead of being silently overwritten.
                            ResultListener<Boolean> resultListener = BoolCallbackHolder.callback;
                            if (resultListener != null) {
                                TextUtils2.postResult(true, null, resultListener);
                            }
                            BoolCallbackHolder.callback = fastModeToastCallback;
                        }
                    }
                    return;
                }
                case 2: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    WatchCommander.Companion companion = WatchCommander.companion;
                    WatchCommander commander = WatchCommander.instance;
                    DoneToastCallback doneToastCallback = new DoneToastCallback(dataActivity);
                    Objects.requireNonNull(commander);
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    // This uses the same readiness and product checks as the branch above. A
                    // failed check leaves the previous callback in place.
                    if (manager.isWatchFaceReady()) {
                        BluetoothCommManager productManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(productManager, "Communication manager is not initialized.");
                        String productCode = productManager.getProductCode();
                        if (DeviceModel.Companion.isSupported(productCode)) {
                            BluetoothCommManager sendManager = BluetoothCommManager.instance;
                            Objects.requireNonNull(sendManager, "Communication manager is not initialized.");
                            sendManager.handleCharacteristicRequest(
                                    new FixedPayloadCommand(
                                            new byte[]{3, 53, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}
                                    )
                            );
                            ResultListener<Boolean> resultListener = BoolCallbackHolder.callback;
                            if (resultListener != null) {
                                TextUtils2.postResult(true, null, resultListener);
                            }
                            BoolCallbackHolder.callback = doneToastCallback;
                        }
                    }
                    return;
                }
                case 3: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    // Starts retry scheduling on the activity with argument 0.
                    dataActivity.scheduleRetry(0);
                    return;
                }
                case 4: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    // With an empty header, concatBytes yields just the file bytes. The asset name
                    // is the trimmed fileNameInput text plus ".lz", so " face1 " opens "face1.lz".
                    // A missing asset makes open throw IOException, which leaves through rethrow.
                    byte[] header = new byte[0];
                    InputStream input = dataActivity.getAssets().open(
                            StringsKt.trim(
                                    dataActivity.getBinding().fileNameInput.getText().toString()
                            ).toString() + ".lz"
                    );
                    byte[] watchFaceData;
                    // This mirrors Kotlin's use block. On failure, the stream is closed with the
                    // error attached and the error is rethrown. On success, it is closed after
                    // reading and before the upload starts.
                    try {
                        Intrinsics.checkNotNullExpressionValue(input, "input");
                        watchFaceData = CommonUtils.concatBytes(header, HexUtils.readBytes(input));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(input, error);
                        }
                    }
                    CloseableKt.closeFinally(input, null);
                    WatchCommander.Companion companion = WatchCommander.companion;
                    // The upload result goes to a StatusCodeMapper and not to anything tied to the
                    // activity.
                    new WatchTransferHelper().uploadWatchFace(watchFaceData, new StatusCodeMapper());
                    return;
                }
                case 5: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    // Connection setup is delegated entirely to the activity.
                    dataActivity.autoConnect();
                    return;
                }
                case 6: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    // The disconnect is requested first. The follow-up task is posted to the main
                    // looper, so it runs on the UI thread 3000 ms (3 s) later, whether or not the
                    // disconnect has finished.
                    manager.disconnect(false);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DataActivityTask(dataActivity, 0), 3000L);
                    return;
                }
                case 7: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    // This reads the same asset in the same close-on-exit way as action 4. The
                    // only difference is that the upload reports to a WatchFaceUploadCallback
                    // bound to the activity.
                    byte[] header = new byte[0];
                    InputStream input = dataActivity.getAssets().open(
                            StringsKt.trim(
                                    dataActivity.getBinding().fileNameInput.getText().toString()
                            ).toString() + ".lz"
                    );
                    byte[] watchFaceData;
                    try {
                        Intrinsics.checkNotNullExpressionValue(input, "input");
                        watchFaceData = CommonUtils.concatBytes(header, HexUtils.readBytes(input));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(input, error);
                        }
                    }
                    CloseableKt.closeFinally(input, null);
                    WatchCommander.Companion companion = WatchCommander.companion;
                    new WatchTransferHelper().uploadWatchFace(watchFaceData, new WatchFaceUploadCallback(dataActivity));
                    return;
                }
                case 8: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    WatchCommander.Companion companion = WatchCommander.companion;
                    WatchCommander commander = WatchCommander.instance;
                    // The false flag is passed to WatchFaceDeleteCallback as given, and the
                    // callback is installed only if the readiness and product checks below pass.
                    WatchFaceDeleteCallback watchFaceDeleteCallback = new WatchFaceDeleteCallback(dataActivity, false);
                    Objects.requireNonNull(commander);
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    if (manager.isWatchFaceReady()) {
                        BluetoothCommManager productManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(productManager, "Communication manager is not initialized.");
                        String productCode = productManager.getProductCode();
                        if (DeviceModel.Companion.isSupported(productCode)) {
                            BluetoothCommManager sendManager = BluetoothCommManager.instance;
                            Objects.requireNonNull(sendManager, "Communication manager is not initialized.");
                            // This sends the shared WatchIdCommand.INSTANCE. Any callback already
                            // registered is handed to postResult before being replaced.
                            sendManager.handleCharacteristicRequest(WatchIdCommand.INSTANCE);
                            ResultListener<Boolean> resultListener = BoolCallbackHolder.callback;
                            if (resultListener != null) {
                                TextUtils2.postResult(true, null, resultListener);
                            }
                            BoolCallbackHolder.callback = watchFaceDeleteCallback;
                        }
                    }
                    return;
                }
                default: {
                    DataActivity dataActivity = this.activity;
                    int flag = DataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dataActivity, "this$0");
                    // Any action value outside 0–8 reaches this branch.
                    byte[] header = new byte[0];
                    InputStream input = dataActivity.getAssets().open(
                            StringsKt.trim(
                                    dataActivity.getBinding().fileNameInput.getText().toString()
                            ).toString() + ".lz"
                    );
                    try {
                        Intrinsics.checkNotNullExpressionValue(input, "input");
                        CommonUtils.concatBytes(header, HexUtils.readBytes(input));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(input, error);
                        }
                    }
                    CloseableKt.closeFinally(input, null);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler, because rethrow never returns and
            // itself throws the original throwable.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (e.g. from reading assets) through onClick without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown unchanged
        // and its type is not wrapped.
        throw (T) thrown;
    }
}
