/*
 * Observer whose behaviour depends on kind. With kind 0, each value is a WatchFaceItemReceiver
 * describing a watch-face upload; with any other kind, it is a DeviceConnectionState. For uploads,
 * it sends the next chunk when the band acknowledges a packet and retries the install on timeouts
 * until a retry counter runs out. On completion, it closes the install dialog and, for Slay bands,
 * pushes the date and time and requests weather settings. A disconnected or null connection state
 * reports DEVICE_NOT_READY to the fragment's uploadListener. Upload state such as uploadInProgress
 * lives on the PreviewFragment, which this observer reads and updates.
 */
package app.callbacks;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.core.model.DeviceModel;
import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import model.WatchFaceState;
import app.dashboard.data.ReflexPreferences;
import app.media.FileTransferSender;
import app.media.WatchTransferHelper;
import app.settings.WatchFaceUploadAlert;
import app.sync2.ToastAndListUtils;
import app.sync2.UiStyleHolder;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;
import caldabex.reflex.fragment.PreviewFragment;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import titan.commons.DeviceConnectionState;
import titan.commons.WatchFaceItemReceiver;

public final class PreviewStateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for upload state, any other value for connection state.
     */
    public final int kind;
    public final PreviewFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                WatchFaceItemReceiver item = (WatchFaceItemReceiver) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null item is ignored.
                if (item != null) {
                    WatchFaceState state = item.getState();
                    switch (state) {
                        case RECEIVED_SEND_NEXT_PACKET: {
                            DeviceModel.Companion modelCompanion = DeviceModel.Companion;
                            ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                            WearableDevice band = preferences.getReflexBand();
                            // A Reflex3 band uses the uploader's sendChunks and then breaks, so
                            // the Slay check below runs only for other bands. Either path sends
                            // data only while uploadInProgress is set.
                            if (modelCompanion.isReflex3(band != null ? band.productCode : null)) {
                                if (this.fragment.uploadInProgress) {
                                    WatchTransferHelper uploader = this.fragment.uploader;
                                    if (uploader != null) {
                                        uploader.sendChunks();
                                    }
                                }
                                break;
                            }
                            // The band is read from preferences again. A missing band passes a
                            // null product code to the model check.
                            WearableDevice currentBand = preferences.getReflexBand();
                            if (modelCompanion.isReflexSlay(currentBand != null ? currentBand.productCode : null) && this.fragment.uploadInProgress) {
                                FileTransferSender sender = this.fragment.bleTransfer;
                                if (sender != null) {
                                    sender.sendNextChunk();
                                }
                            }
                            break;
                        }
                        case OPERATION_TIMED_OUT:
                            // Timeouts are ignored unless a watchFaceModel is set.
                            if (this.fragment.watchFaceModel != null) {
                                if (this.fragment.uploadInProgress) {
                                    WatchTransferHelper uploader = this.fragment.uploader;
                                    AtomicInteger retries;
                                    int retriesLeft;
                                    if (uploader != null && (retries = uploader.endRetriesLeft) != null) {
                                        // decrementAndGet lowers the shared counter before the
                                        // check. Starting at 2, the first two timeouts see 1 and 0
                                        // and retry, and the third sees -1 and fails.
                                        retriesLeft = retries.decrementAndGet();
                                    } else {
                                        // With no uploader or no counter, the value is 0, which
                                        // still passes the check below and triggers a retry.
                                        retriesLeft = 0;
                                    }
                                    // Retry the install while end retries remain
                                    if (retriesLeft >= 0) {
                                        this.fragment.startInstall(true);
                                        break;
                                    }
                                }
                                // Reached when no upload is in progress or the retries are used
                                // up. The flag is cleared, the dialog is closed and FAILED is
                                // reported with an empty message.
                                this.fragment.uploadInProgress = false;
                                WatchFaceUploadAlert alert = this.fragment.installDialog;
                                if (alert != null) {
                                    alert.dismissDialog();
                                }
                                this.fragment.uploadListener.onStatusChanged("", DeviceStatus.FAILED);
                            }
                            break;
                        case COMPLETED: {
                            // Cleared first so that later packet acknowledgements no longer send
                            // chunks.
                            this.fragment.uploadInProgress = false;
                            Context context = this.fragment.getContext();
                            if (context != null) {
                                ToastAndListUtils.showToast(context, R.string.watch_face_uploaded_successfully, context, 1);
                            }
                            WatchFaceUploadAlert alert = this.fragment.installDialog;
                            if (alert != null) {
                                alert.dismissDialog();
                            }
                            DeviceModel.Companion modelCompanion = DeviceModel.Companion;
                            WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                            // Only Slay bands get the current date and time and a weather settings
                            // request. SyncStatusListener handles the result of that request.
                            if (modelCompanion.isReflexSlay(band != null ? band.productCode : null)) {
                                WatchCommander.Companion commanderCompanion = WatchCommander.companion;
                                WatchCommander commander = WatchCommander.instance;
                                commander.sendCurrentDateTime(Reflex.companion.getApplication(), new UiStyleHolder());
                                commander.requestWeatherSettings(new SyncStatusListener(this.fragment));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default: {
                DeviceConnectionState connectionState = (DeviceConnectionState) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null state counts as DISCONNECTED, so a missing value still leads to the
                // DEVICE_NOT_READY report.
                DeviceConnectionState currentState = connectionState == null ? DeviceConnectionState.DISCONNECTED : connectionState;
                // Only DISCONNECTED produces a report; every other state is ignored.
                switch (currentState) {
                    case DISCONNECTED: {
                        DeviceStateListener lis = this.fragment.uploadListener;
                        String message = this.fragment.getString(R.string.please_make_sure_bt_is_on_band_is_connected);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pleas…_is_on_band_is_connected)");
                        lis.onStatusChanged(message, DeviceStatus.DEVICE_NOT_READY);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }

    /**
     * Each instance is bound to one fragment and one kind for its whole lifetime.
     */
    public PreviewStateObserver(final PreviewFragment fragment, final int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
