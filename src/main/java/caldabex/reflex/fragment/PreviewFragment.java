/*
 * Shows a watch-face preview and carries it through download and upload to the connected band.
 * initViews reads the model and base URL from the arguments, builds a preview layout for the
 * product code and registers downloadListener as the view model's pageListener. Its
 * downloadWatchfaceFile runs DownloadWatchfaceFileAction on ioScope, and FileDownloadListener then
 * leads to startInstall. startInstall gives the file to a sender chosen by product code, and every
 * sender reports to uploadListener. uploadListener updates the install dialog and reschedules
 * timeoutRunnable on mainHandler. On success UploadCompletedAction ends with handleUploadStopped;
 * failures go through resetUploadState or uploadListener.onFailed.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.bluetooth.comm.BluetoothCommManager;

import app.util2.CommonUtils;

import app.media.BitmapSender;
import app.media.BitmapSyncRequest;
import app.media.FileTransferSender;
import app.media.SendFileCoroutine;
import app.media.TimeoutSupplier;
import app.media.WallpaperTransferState;
import app.media.WatchFaceFileHelperKt;
import app.media.WatchTransferHelper;
import app.media.WatchTransferJob;

import kotlinx.coroutines.CoroutineScopeKt;

import app.watch.WatchCommander;

import app.adapters.TouchHandler;

import app.dashboard.CurvedWatchfaceLayout;
import app.dashboard.HelloWatchfaceLayout;
import app.dashboard.PlayPlusWatchfaceLayout;
import app.dashboard.ReflexPlayWatchface;
import app.dashboard.SlayWatchface;
import app.dashboard.VibeWatchface;
import app.dashboard.Vox2Watchface;
import app.dashboard.WatchfaceLayout;
import app.dashboard.WatchfaceView;

import app.chart.ChartStyler;

import app.settings.WatchFaceUploadAlert;
import app.settings.UploadCallback;

import caldabex.reflex.sync.SyncCallback;

import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.WatchfaceInstalled;
import caldabex.reflex.api.router.WatchfacesApi;
import caldabex.reflex.viewmodel.WatchViewModel;

import base.BaseFragment;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.dispatch.DispatchRunnable;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.databinding.WatchfaceInstallBinding;

import app.logging.Analytics;
import app.logging.Logger2;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import qi.WallpaperSyncRequest;

import kotlin.Lazy;
import kotlin.Unit;

import app.callbacks.PreviewClickListener;
import app.callbacks.PreviewStateObserver;
import app.callbacks.WatchFaceReceiverObserveCoroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dashboard.data.ReflexPreferences;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.livedata.DeviceConnectionLiveData;
import app.livedata.WatchFaceItemLiveData;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.DeviceModel;
import app.core.model.WatchCommand;
import androidx.databinding.DataBindingUtil;

public final class PreviewFragment extends BaseFragment<WatchfaceInstallBinding> {
    public static final int RESET_FLAG = 0;
    /**
     * Receives every status update through its callback. Each use checks the dialog and its
     * callback for null, so updates are skipped while no dialog is shown.
     */
    public WatchFaceUploadAlert installDialog;
    public WatchFaceModel watchFaceModel;
    public String downloadUrl;
    /**
     * Set true only by the Reflex3 branch of startInstall, and cleared by onFailed,
     * resetUploadState, handleUploadStopped and releaseResources.
     */
    public boolean uploadInProgress;
    /**
     * True from onStarted and while onProgress reports 0 to 99. It turns false at 100, on failure
     * and in UploadCompletedAction. While it is still true, releaseResources sends startup sync
     * requests for the bitmap and wallpaper senders.
     */
    public boolean uploadFinished;
    /**
     * Only one of these four senders is set per install, chosen by product code. uploader is for
     * Reflex3, transferTask for isOneOfFive, syncTask for isOneOfFour and bleTransfer for Slay.
     */
    public WatchTransferHelper uploader;
    public BitmapSender transferTask;
    public WallpaperTransferState syncTask;
    public FileTransferSender bleTransfer;
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    public final ViewModelLazy viewModel;
    /**
     * Bound to the main looper, so timeoutRunnable is posted and cancelled on the UI thread from
     * any caller.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * ioScope carries only the download coroutines; mainScope runs the Completed actions and
     * UploadCompletedAction so that they touch views and dialogs on the main dispatcher.
     */
    public final ContextScope ioScope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final ContextScope mainScope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
    public final WatchfacesApi watchfacesApi = new WatchfacesApi();
    /**
     * Handed to the success sheet in UploadCompletedAction, so applying a face from that sheet
     * goes through WatchfaceInstallListener.
     */
    public final WatchfaceInstallListener installListener = new WatchfaceInstallListener(this);
    public final SyncCallback downloadListener = new SyncCallback() {
        @Override
        public final void onLoadFailed() {
            // A failed page load is shown the same way as a failed download: the dialog moves to
            // NO_INTERNET.
            PreviewFragment.this.fileDownloadListener.onStart();
        }

        @Override
        public final void downloadWatchfaceFile(String watchID, String url) {
            Intrinsics.checkNotNullParameter(watchID, "watchID");
            Intrinsics.checkNotNullParameter(url, "url");
            PreviewFragment fragment = PreviewFragment.this;
            // Runs the product-specific download off the main thread, on ioScope.
            CommonUtils.startCoroutine(fragment.ioScope, null, new DownloadWatchfaceFileAction(fragment, watchID, url, null), 3);
        }
    };
    public final FileDownloadListener fileDownloadListener = new FileDownloadListener(this);
    public final ExtractListener extractListener = new ExtractListener(this);
    public final Lazy watchfaceLiveData = kotlin.LazyKt.lazy(LiveDataFactory.FACTORY);
    /**
     * Built in the constructor because its factory needs PreviewFragment.this. Lazy keeps its
     * first result, so an access made while getContext() is null keeps null for the fragment's
     * lifetime.
     */
    public final Lazy networkStateLiveData;
    /**
     * Removed by stopWatchFaceReceiverObserve and by releaseResources.
     */
    public final PreviewStateObserver watchfaceObserver = new PreviewStateObserver(this, 0);
    /**
     * Shared by all four senders, so their state changes all pass through these methods.
     */
    public final DeviceStateListener uploadListener = new DeviceStateListener() {
        @Override
        public final void onFailed(String watchId, DeviceStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            // A failure clears both flags and drops the Reflex3 uploader before telling the
            // dialog, so a retry through startInstall starts from a clean state.
            uploadFinished = false;
            uploadInProgress = false;
            uploader = null;
            mainHandler.removeCallbacks(timeoutRunnable);
            // DEVICE_NOT_READY is shown as a disconnect; every other state is passed to the
            // callback's onError unchanged.
            if (state == DeviceStatus.DEVICE_NOT_READY) {
                WatchFaceUploadAlert alert = installDialog;
                if (alert != null) {
                    UploadCallback callback = alert.callback;
                    if (callback != null) {
                        callback.onDisconnected();
                    }
                }
            } else {
                WatchFaceUploadAlert alert = installDialog;
                if (alert != null) {
                    UploadCallback callback = alert.callback;
                    if (callback != null) {
                        callback.onError(state);
                    }
                }
            }
            mainHandler.removeCallbacks(timeoutRunnable);
            stopWatchFaceReceiverObserve();
            // Logs status 0 for a failed upload; UploadCompletedAction logs 1 for success.
            Analytics.logEvent(new Date().getTime(), "watchface_upload_status", 0L);
        }

        @Override
        public final void onPrepared() {}

        @Override
        public final void onProgress(int progress) {
            // For example, progress 40 gives true, while 100 or -1 gives false.
            uploadFinished = progress >= 0 && progress < 100;
            WatchFaceUploadAlert alert = installDialog;
            if (alert != null) {
                UploadCallback callback = alert.callback;
                if (callback != null) {
                    callback.onTransferStart(progress);
                }
            }
        }

        @Override
        public final void onStarted() {
            // Any pending timeout is cancelled and the current observer removal is queued before a
            // new observer coroutine is launched on a fresh main scope. A failure to launch is
            // only printed.
            clearPendingTimeout(PreviewFragment.this);
            stopWatchFaceReceiverObserve();
            PreviewFragment fragment = PreviewFragment.this;
            try {
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new WatchFaceReceiverObserveCoroutine(fragment, null), 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WatchFaceUploadAlert alert = installDialog;
            if (alert != null) {
                UploadCallback callback = alert.callback;
                if (callback != null) {
                    callback.onTransferStart(0);
                }
            }
            // Set after the dialog is told the transfer started at 0, and stays true until
            // progress reaches 100 or the upload ends.
            uploadFinished = true;
        }

        @Override
        public final void onTransferStopped() {
            clearPendingTimeout(PreviewFragment.this);
        }

        @Override
        public final void onHeartbeat() {
            mainHandler.removeCallbacks(timeoutRunnable);
            // Each heartbeat pushes timeoutRunnable back, so it runs only after 10 s with no
            // heartbeat. This replaces the 35 s delay set by the Reflex3 branch of startInstall.
            mainHandler.postDelayed(timeoutRunnable, 10000L);
        }

        @Override
        public final void onCompleted() {
            // Completion work is moved to mainScope because it dismisses and shows dialogs.
            CommonUtils.startCoroutine(mainScope, null, new UploadCompletedAction(PreviewFragment.this, null), 3);
        }

        @Override
        public final void onDeleteFailed() {
            Logger2.log("PreviewFragment: Unable to delete the existing file watch, but still trying", null, 6);
        }
    };
    public final DispatchRunnable timeoutRunnable = new DispatchRunnable(this, 17);
    /**
     * Registered with observeForever in initViews, so only releaseResources removes it.
     */
    public final PreviewStateObserver networkObserver = new PreviewStateObserver(this, 1);

    public PreviewFragment() {
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // The store and the factory both come from the same ownerProducer. The view model is
        // created on the first getWatchViewModel call.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WatchViewModel.class),
                new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
        final class DeviceConnectionFactory extends Lambda implements Function0 {
            DeviceConnectionFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = PreviewFragment.this.getContext();
                return context != null ? new DeviceConnectionLiveData(context) : null;
            }
        }
        networkStateLiveData = kotlin.LazyKt.lazy(new DeviceConnectionFactory());
    }

    /**
     * Static helper so that the anonymous listener can cancel the fragment's pending
     * timeoutRunnable.
     */
    public static final void clearPendingTimeout(PreviewFragment fragment) {
        fragment.mainHandler.removeCallbacks(fragment.timeoutRunnable);
    }

    /**
     * Requires Bluetooth enabled, watch-face readiness and a device connection. Each check
     * re-reads the manager singleton and throws NullPointerException when it is unset. If any
     * check fails, the upload state is reset and the dialog shows BUSY when fromTimeout is true,
     * or a disconnect when it is false. Once the checks pass, the dialog is told
     * onTransferStart(0) before the product branches. A missing context or model, or an unmatched
     * product, then returns with no sender started.
     */
    public final void startInstall(boolean fromTimeout) {
        BluetoothCommManager commManager = BluetoothCommManager.instance;
        Objects.requireNonNull(commManager, "Communication manager is not initialized.");
        if (commManager.isBluetoothEnabled()) {
            commManager = BluetoothCommManager.instance;
            Objects.requireNonNull(commManager, "Communication manager is not initialized.");
            if (commManager.isWatchFaceReady()) {
                commManager = BluetoothCommManager.instance;
                Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                if (commManager.isDeviceConnected()) {
                    WatchFaceUploadAlert alert = installDialog;
                    if (alert != null) {
                        UploadCallback callback = alert.callback;
                        if (callback != null) {
                            callback.onTransferStart(0);
                        }
                    }
                    DeviceModel.Companion companion = DeviceModel.Companion;
                    WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
                    String productCode = reflexBand != null ? reflexBand.productCode : null;
                    if (companion.isReflex3(productCode)) {
                        Context context = getContext();
                        if (context != null) {
                            WatchFaceModel watchFace = watchFaceModel;
                            if (watchFace != null) {
                                // Observation is stopped before a new Reflex3 transfer begins.
                                // onStarted restarts it once the band reports the start.
                                stopWatchFaceReceiverObserve();
                                WatchTransferHelper transferHelper = new WatchTransferHelper();
                                uploader = transferHelper;
                                String watchId = watchFace.getId();
                                DeviceStateListener uploadListener = PreviewFragment.this.uploadListener;
                                Intrinsics.checkNotNullParameter(watchId, "watchId");
                                Intrinsics.checkNotNullParameter(uploadListener, "listener");
                                WatchCommander.instance.sendMedia(new WatchCommand.EndTransferCommand(0, 3), new TimeoutSupplier());
                                transferHelper.fileData = new byte[0];
                                transferHelper.bytesSent = 0;
                                // A missing lz file or a read error leaves the data empty, so the
                                // transfer is prepared with zero bytes and a check code of 0.
                                byte[] fileBytes = new byte[0];
                                try {
                                    File lzFile = WatchFaceFileHelperKt.getLzFile(context, watchId);
                                    if (lzFile != null) {
                                        byte[] readBytes = kotlin.io.FilesKt.readBytes(lzFile);
                                        Intrinsics.checkNotNullExpressionValue(readBytes, "toByteArray(it)");
                                        fileBytes = readBytes;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                transferHelper.fileData = fileBytes;
                                transferHelper.checkCode = 0;
                                // The check code is the sum of unsigned byte values. For example,
                                // bytes {0x01, 0xFF} give 1 + 255 = 256; the mask stops 0xFF from
                                // counting as -1.
                                for (byte value : fileBytes) {
                                    transferHelper.checkCode += value & 0xff;
                                }
                                String checkCodeMsg = "Check Code = " + transferHelper.checkCode;
                                System.out.println(checkCodeMsg);
                                // Five retries are allowed at the end of the transfer before the
                                // helper stops retrying.
                                transferHelper.endRetriesLeft.set(5);
                                transferHelper.listener = uploadListener;
                                transferHelper.enableFastTransferMode();
                                mainHandler.removeCallbacks(timeoutRunnable);
                                // The first window is 35 s; after that each heartbeat resets it to
                                // 10 s.
                                mainHandler.postDelayed(timeoutRunnable, 35000L);
                                uploadInProgress = true;
                                return;
                            }
                        }
                        return;
                    }
                    if (companion.isReflexSlay(productCode)) {
                        Context context = getContext();
                        if (context != null) {
                            WatchFaceModel watchFace = watchFaceModel;
                            if (watchFace != null) {
                                // Any earlier Slay sender is replaced, so only the newest one is
                                // referenced.
                                if (bleTransfer != null) {
                                    bleTransfer = null;
                                }
                                FileTransferSender transferSender = new FileTransferSender();
                                bleTransfer = transferSender;
                                String watchId = watchFace.getId();
                                // This is externalCacheDir/<id>, the folder FileDownloadListener
                                // extracts the Slay archive into. A null id gives a null
                                // directory.
                                File file = watchId != null ? new File(context.getExternalCacheDir(), watchId) : null;
                                DeviceStateListener uploadListener = PreviewFragment.this.uploadListener;
                                Intrinsics.checkNotNullParameter(uploadListener, "listener");
                                // The four files are queued in this order, and sendNextFile starts
                                // from the first at offset 0 with one retry allowed.
                                transferSender.pendingFiles = CollectionsKt.arrayListOf(new String[]{"pic", "addr", "width", "layout"});
                                transferSender.fileDir = file;
                                transferSender.offset = 0;
                                transferSender.retryCounter.set(1);
                                transferSender.listener = uploadListener;
                                transferSender.sendNextFile();
                                return;
                            }
                        }
                        return;
                    }
                    if (app.sync.CommonUtils.isOneOfFive(productCode)) {
                        Context context = getContext();
                        if (context != null) {
                            WatchFaceModel watchFace = watchFaceModel;
                            if (watchFace != null) {
                                BitmapSender bitmapSender = new BitmapSender();
                                transferTask = bitmapSender;
                                String watchId = watchFace.getId();
                                DeviceStateListener uploadListener = PreviewFragment.this.uploadListener;
                                Intrinsics.checkNotNullParameter(watchId, "watchId");
                                Intrinsics.checkNotNullParameter(uploadListener, "listener");
                                bitmapSender.context = context;
                                bitmapSender.filePath = watchId;
                                bitmapSender.uploadCallback = uploadListener;
                                // Runs on a scope built from Dispatchers.getIO(). Only the watch id is
                                // passed as the file path.
                                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new WatchTransferJob(bitmapSender, null), 3);
                                return;
                            }
                        }
                        return;
                    }
                    if (app.sync.CommonUtils.isOneOfFour(productCode)) {
                        Context context = getContext();
                        if (context != null) {
                            WatchFaceModel watchFace = watchFaceModel;
                            if (watchFace != null) {
                                WallpaperTransferState wallpaperTransferState = new WallpaperTransferState();
                                syncTask = wallpaperTransferState;
                                String watchId = watchFace.getId();
                                DeviceStateListener uploadListener = PreviewFragment.this.uploadListener;
                                Intrinsics.checkNotNullParameter(watchId, "watchId");
                                Intrinsics.checkNotNullParameter(uploadListener, "listener");
                                wallpaperTransferState.context = context;
                                wallpaperTransferState.filePath = watchId;
                                wallpaperTransferState.uploadCallback = uploadListener;
                                // Like the isOneOfFive branch, this runs on a new IO scope and
                                // passes the watch id as the file path.
                                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new SendFileCoroutine(wallpaperTransferState, null), 3);
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
        // The dialog is kept (false) so that it can show the BUSY or disconnect state set just
        // below.
        resetUploadState(false);
        if (fromTimeout) {
            WatchFaceUploadAlert alert = installDialog;
            if (alert != null) {
                UploadCallback callback2 = alert.callback;
                if (callback2 != null) {
                    callback2.onError(DeviceStatus.BUSY);
                }
            }
        } else {
            WatchFaceUploadAlert alert = installDialog;
            if (alert != null) {
                UploadCallback callback3 = alert.callback;
                if (callback3 != null) {
                    callback3.onDisconnected();
                }
            }
        }
    }

    /**
     * The removal is queued on the main dispatcher, so callers on any thread can use this method.
     * A failure to launch is printed and ignored.
     */
    public final void stopWatchFaceReceiverObserve() {
        try {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            @DebugMetadata(c = "caldabex.reflex.fragment.PreviewFragment$stopWatchFaceReceiverObserve$1", f = "PreviewFragment.kt", l = {}, m = "invokeSuspend")
            final class StopObserveAction extends SuspendLambda implements Function2<Object, Object, Object> {
                StopObserveAction(Continuation<? super StopObserveAction> continuation) {
                    super(2, (kotlin.coroutines.Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new StopObserveAction((Continuation) continuation);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ((StopObserveAction) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ChartStyler.throwIfFailure(obj);
                    // getValue creates the live data if it has not been built yet, before the
                    // observer is removed.
                    WatchFaceItemLiveData liveData = (WatchFaceItemLiveData) PreviewFragment.this.watchfaceLiveData.getValue();
                    if (liveData != null) {
                        liveData.removeObserver(PreviewFragment.this.watchfaceObserver);
                    }
                    return Unit.INSTANCE;
                }
            }
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new StopObserveAction(null), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the current upload attempt so that it can be retried: the timeout is cancelled, the
     * flag cleared and the receiver no longer observed, while the uploader and watchFaceModel stay
     * for startInstall. The dialog is dismissed and dropped only when dismissDialog is true.
     */
    public final void resetUploadState(boolean dismissDialog) {
        mainHandler.removeCallbacks(timeoutRunnable);
        uploadInProgress = false;
        stopWatchFaceReceiverObserve();
        if (dismissDialog) {
            if (installDialog != null) {
                installDialog.dismissDialog();
            }
            installDialog = null;
        }
    }

    /**
     * Ends the upload for good: as resetUploadState, and the uploader and watchFaceModel are
     * cleared too.
     */
    public final void handleUploadStopped(boolean dismissDialog) {
        mainHandler.removeCallbacks(timeoutRunnable);
        uploadInProgress = false;
        stopWatchFaceReceiverObserve();
        uploader = null;
        watchFaceModel = null;
        if (dismissDialog) {
            if (installDialog != null) {
                installDialog.dismissDialog();
            }
            installDialog = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The inflated view is stored through setBinding, and every later getBinding call in
        // initViews relies on it.
        setBinding((WatchfaceInstallBinding) DataBindingUtil.inflate(layoutInflater, com.titan.smartworld.R.layout.fragment_preview, container, false, null));
        DeviceModel.Companion companion = DeviceModel.Companion;
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        String productCode = reflexBand != null ? reflexBand.productCode : null;
        // The secondary toggle is on only for Play, Play Plus and Smart Talk bands.
        getBinding().setSecondaryToggle(companion.isReflexPlay(productCode) || companion.isReflexPlayPlus(productCode) || companion.isTitanSmartTalk(productCode));
        getBinding().getRoot().setOnTouchListener(TouchHandler.INSTANCE);
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public final void releaseResources() {
        // An upload that has started but not finished when the fragment is released triggers a
        // startup sync request for each bitmap or wallpaper sender created.
        if (uploadFinished) {
            if (transferTask != null) {
                WatchCommander.instance.sendStartupSync(new BitmapSyncRequest());
            }
            if (syncTask != null) {
                WatchCommander.instance.sendStartupSync(new WallpaperSyncRequest());
            }
        }
        // getValue builds each lazy live data if needed. A null value, such as a network live data
        // created without a context, skips the removal.
        if (networkStateLiveData.getValue() != null) {
            ((DeviceConnectionLiveData) networkStateLiveData.getValue()).removeObserver(networkObserver);
        }
        if (watchfaceLiveData.getValue() != null) {
            ((WatchFaceItemLiveData) watchfaceLiveData.getValue()).removeObserver(watchfaceObserver);
        }
        if (installDialog != null) {
            installDialog.dismissDialog();
        }
        installDialog = null;
        // Only the Reflex3 uploader is dropped here; the other senders and watchFaceModel stay
        // set.
        uploader = null;
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public final void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("watch_face")) {
                // The model and base URL arrive as arguments and feed every image URL and toggle
                // below. A missing key leaves the field as it was.
                watchFaceModel = (WatchFaceModel) bundle.getSerializable("watch_face");
            }
            if (bundle.containsKey("watch_face_download_url")) {
                downloadUrl = bundle.getString("watch_face_download_url");
            }
        }
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        WatchfaceInstalled installedWatchface = preferences.getInstalledWatchface();
        // The primary toggle is true when the previewed id equals the installed id. When both are
        // null, areEqual also returns true.
        getBinding().setPrimaryToggle(Intrinsics.areEqual(watchFaceModel != null ? watchFaceModel.getId() : null, installedWatchface != null ? installedWatchface.getId() : null));
        WearableDevice reflexBand = preferences.getReflexBand();
        String productCode = reflexBand == null ? null : reflexBand.productCode;
        // The installed face is shown only when its stored product code matches the connected
        // band's code; otherwise the row is hidden.
        if ((installedWatchface != null ? installedWatchface.getProductCode() : null) != null && Intrinsics.areEqual(installedWatchface.getProductCode(), productCode)) {
            getBinding().rootLayout.setVisibility(View.VISIBLE);
            ImageView installedView = getBinding().installedWatchface;
            // The URL is the base plus the id plus ".png". For example, base "B" and id "42" give
            // "B42.png"; a null base gives "null42.png".
            AppHelpersKt.loadWatchFaceImage(installedView, downloadUrl + installedWatchface.getId() + ".png");
        } else {
            getBinding().rootLayout.setVisibility(View.GONE);
        }
        // Preview layout matching the connected watch model; unknown models get none
        DeviceModel.Companion companion = DeviceModel.Companion;
        Context context = getContext();
        // With no model, the preview URL ends in "null.png".
        String imageUrl = downloadUrl + (watchFaceModel != null ? watchFaceModel.getId() : null) + ".png";
        ConstraintLayout layout = null;
        boolean supported = true;
        if (companion.isReflex3(productCode)) {
            WatchfaceLayout watchfaceLayout = context != null ? new WatchfaceLayout(context) : null;
            if (watchfaceLayout != null) {
                watchfaceLayout.setImage(imageUrl);
            }
            layout = watchfaceLayout;
        } else if (companion.isReflexSlay(productCode)) {
            SlayWatchface slayWatchface = context != null ? new SlayWatchface(context) : null;
            if (slayWatchface != null) {
                slayWatchface.setImage(imageUrl);
            }
            layout = slayWatchface;
        } else if (companion.isReflexCurv(productCode)) {
            CurvedWatchfaceLayout curvedLayout = context != null ? new CurvedWatchfaceLayout(context) : null;
            if (curvedLayout != null) {
                curvedLayout.setImage(imageUrl);
            }
            layout = curvedLayout;
        } else if (companion.isTitanTalkS(productCode)) {
            CurvedWatchfaceLayout curvedLayout = context != null ? new CurvedWatchfaceLayout(context) : null;
            if (curvedLayout != null) {
                curvedLayout.setImage(imageUrl);
            }
            layout = curvedLayout;
        } else if (companion.isReflexPlay(productCode)) {
            ReflexPlayWatchface playWatchface = context != null ? new ReflexPlayWatchface(context) : null;
            if (playWatchface != null) {
                playWatchface.setImage(imageUrl);
            }
            layout = playWatchface;
        } else if (companion.isReflexPlayPlus(productCode)) {
            PlayPlusWatchfaceLayout playPlusLayout = context != null ? new PlayPlusWatchfaceLayout(context) : null;
            if (playPlusLayout != null) {
                playPlusLayout.setImage(imageUrl);
            }
            layout = playPlusLayout;
        } else if (companion.isReflexVibe(productCode)) {
            VibeWatchface vibeWatchface = context != null ? new VibeWatchface(context) : null;
            if (vibeWatchface != null) {
                vibeWatchface.setImage(imageUrl);
            }
            layout = vibeWatchface;
        } else if (companion.isReflexHello(productCode)) {
            HelloWatchfaceLayout helloLayout = context != null ? new HelloWatchfaceLayout(context) : null;
            if (helloLayout != null) {
                helloLayout.setImage(imageUrl);
            }
            layout = helloLayout;
        } else if (companion.isReflexVox2(productCode)) {
            Vox2Watchface vox2Watchface = context != null ? new Vox2Watchface(context) : null;
            if (vox2Watchface != null) {
                vox2Watchface.setImage(imageUrl);
            }
            layout = vox2Watchface;
        } else if (companion.isTitanSmartTalk(productCode)) {
            WatchfaceView watchfaceView = context != null ? new WatchfaceView(context) : null;
            if (watchfaceView != null) {
                watchfaceView.setImage(imageUrl);
            }
            layout = watchfaceView;
        } else {
            supported = false;
        }
        // Only a matched model adds a view to the footer, filled to the parent's size.
        if (supported) {
            if (layout != null) {
                layout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            }
            ViewGroup footerLayout = getBinding().footerLayout;
            footerLayout.addView(layout != null ? layout.getRootView() : null);
        }
        TextView bodyText = getBinding().bodyText;
        WatchFaceModel watchFaceModel2 = watchFaceModel;
        bodyText.setText(watchFaceModel2 != null ? watchFaceModel2.getName() : null);
        // Matched by the removeObserver in releaseResources.
        if (networkStateLiveData.getValue() != null) {
            ((DeviceConnectionLiveData) networkStateLiveData.getValue()).observeForever(networkObserver);
        }
        bindViewModel(getWatchViewModel());
        WatchViewModel watchViewModel = getWatchViewModel();
        SyncCallback listener = downloadListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The view model's page events now reach downloadListener, which starts the
        // product-specific download.
        watchViewModel.pageListener = listener;
        getBinding().icon.setOnClickListener(new PreviewClickListener(this, 0));
        getBinding().actionButton.setOnClickListener(new PreviewClickListener(this, 1));
        bindViewModel(getWatchViewModel());
    }

    /**
     * The first call creates the WatchViewModel through the lazy set up in the constructor.
     */
    public final WatchViewModel getWatchViewModel() {
        return (WatchViewModel) viewModel.getValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has torn the view down.
        viewCache.clear();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final void initObservers() {
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initData() {
    }
}
