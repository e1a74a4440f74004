/*
 * Runs the camera screen: a Fotoapparat preview on the back lens, a capture path that shows and
 * then saves each photo, a camera and storage permission flow, and mode commands for a connected
 * watch. The constructor only sets up lazy state holders, the view model, the camera factory and
 * the permission callbacks. onCreate inflates the layout and attaches the view model, and the
 * camera can only be built after that because it reads the binding. observeData starts the
 * observers and the preview, and releaseResources undoes both. Permission prompts go out through
 * showPermissionDialog and come back to onRequestPermissionsResult under request code 18; once
 * every needed permission is held, handleCameraStart picks the watch command from the connected
 * device's product family.
 */
package caldabex.reflex.activity;

import kotlinx.coroutines.CoroutineScopeKt;

import ab.DataViewModel;

import app.sync.CommonUtils;

import al.CameraOpenListener;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.CameraClickListener;
import caldabex.reflex.callbacks.CameraCloseListener;
import caldabex.reflex.callbacks.CameraExitListener;
import caldabex.reflex.callbacks.CameraLongClickListener;
import caldabex.reflex.callbacks.CameraStartListener;
import caldabex.reflex.callbacks.CameraStateObserver;
import caldabex.reflex.callbacks.CameraViewRunnable;
import app.watch.WatchCommander;
import app.auth.TokenAuthenticator;
import app.settings.PermissionDialog;
import app.settings.SettingsCallback;
import caldabex.reflex.sync.PlaybackCallback;
import caldabex.reflex.viewmodel.CameraViewModel;
import app.model2.AppSession;
import base.BaseActivity;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.Fotoapparat;
import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.routine.StopRoutine;
import io.fotoapparat.routine.TakePhotoRoutine;
import io.fotoapparat.selector.ChainedFunction;
import io.fotoapparat.selector.ConstantFunction;
import io.fotoapparat.selector.Selectors;
import app.camera.config.CameraConfiguration;
import app.camera.device.CameraLogger;
import app.camera.device.CameraSession;
import capture.CapturedPhoto;
import app.commands2.CameraCloseRequest;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import app.databinding.CameraBinding;
import app.logging.Logger2;
import ble.command.BleCommandManager;
import ble.command.CameraCloseCommand;
import titan.commons.CameraMode;
import titan.commons.DeviceConnectionState;
import app.dashboard.data.ReflexPreferences;
import y.CameraStartCallback;
import app.livedata.DeviceConnectionLiveData;
import app.livedata.ResultStatusLiveData;
import app.core.model.DeviceModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;

/**
 * The camera, the view model and both LiveData holders are lazy, so none of them is built until a
 * method first asks for it.
 */
public final class CameraActivity extends BaseActivity<CameraBinding> {
    /**
     * Holds the ResultStatusLiveData made by ViewStateFactory; observeData and releaseResources
     * both read this same instance, so the observer they add and remove is the same one.
     */
    public final kotlin.Lazy stateHolderLazy;
    /**
     * Lazily holds a DeviceConnectionLiveData tied to this activity; permissionStateObserver is
     * the observer attached to it.
     */
    public final kotlin.Lazy permissionStateLazy;
    /**
     * Resolves CameraViewModel from this activity's ViewModelStore with its default factory, so
     * every getViewModel call returns one shared instance that survives configuration changes.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Lazily builds the Fotoapparat camera the first time getCamera is called.
     */
    public final kotlin.Lazy presenterCallback;
    /**
     * Capture settings handed to the camera; assigned further down in the constructor, which is
     * still before any getCamera call can read it.
     */
    public final CameraConfiguration cameraConfig;
    public boolean firstLaunch;
    public PermissionDialog permissionDialog;
    /**
     * onCreate installs this object as the view model's cameraCallback, and that is how
     * checkCameraPermission and onRequestPermissionsResult reach onCameraPermissionGranted.
     */
    public final PlaybackCallback permissionCallback;
    public final CameraStateObserver permissionStateObserver;
    public final CameraStateObserver cameraStateObserver;
    /**
     * The three dialog listeners that showPermissionDialog picks from: exitCallback when the user
     * can only go to settings, otherwise the one that matches the requested permission.
     */
    public final SettingsCallback exitCallback;
    public final SettingsCallback cameraPermissionCallback;
    public final SettingsCallback storagePermissionCallback;
    /**
     * Scope owned by the activity on the IO dispatcher; takePicture uses it to save photos on
     * Android 10 and later.
     */
    public final kotlinx.coroutines.internal.ContextScope coroutineScope;
    public static final int NO_VALUE = 0;

    public CameraActivity() {
        super(null, 3);
        this.coroutineScope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
        // Initialize Lazy properties
        ViewStateFactory viewStateFactory = ViewStateFactory.INSTANCE;
        // The lazy runs ViewStateFactory only once, so every getValue call returns the same
        // ResultStatusLiveData.
        this.stateHolderLazy = kotlin.LazyKt.lazy(viewStateFactory);
        kotlin.jvm.functions.Function0 permissionStateFactory = new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return new DeviceConnectionLiveData(CameraActivity.this);
            }
        };
        this.permissionStateLazy = kotlin.LazyKt.lazy(permissionStateFactory);
        this.viewModelLazy = new ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

        kotlin.jvm.functions.Function0 presenterFactory = new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                // Reads the binding, so the first getCamera call must come after onCreate has
                // stored it.
                CameraView cameraView = CameraActivity.getBinding(CameraActivity.this).cameraView;
                io.fotoapparat.parameter.ScaleType scaleType = io.fotoapparat.parameter.ScaleType.CenterCrop;
                // Selects the back-facing lens; the preview is centre-cropped to fill the view.
                kotlin.jvm.functions.Function1 inputStreamConverter = Selectors.back();
                // The field is read when the lazy runs, not when the lazy is created, so the
                // cameraConfig assigned later in the constructor is already set.
                CameraConfiguration cameraConfig = CameraActivity.this.cameraConfig;
                CameraActivity activity = CameraActivity.this;
                return new Fotoapparat(activity, cameraView, inputStreamConverter, scaleType, cameraConfig, new CameraBackPressedHandler(CameraActivity.this));
            }
        };
        this.presenterCallback = kotlin.LazyKt.lazy(presenterFactory);

        // Initialize cameraConfig
        CameraConfiguration baseConfig = CameraConfiguration.copy$default(new CameraConfiguration(null, null, null, null, null, null, null, null, null, null, 1023), null, null, null, null, null, null, null, null, Selectors.aspectRatio(1.3333334F, Selectors.highestResolution(), 0.0), null, 767);
        // Each nested copy adds one more selector on top of baseConfig. In order they are: focus
        // modes from continuous-picture through auto to fixed; flash modes from red-eye auto
        // through auto and torch to off; the highest frame rate; and the highest sensor
        // sensitivity.
        this.cameraConfig = CameraConfiguration.copy$default(
            CameraConfiguration.copy$default(
                CameraConfiguration.copy$default(
                    CameraConfiguration.copy$default(
                        baseConfig,
                        null,
                        new ChainedFunction(new kotlin.jvm.functions.Function1[]{
                            new ConstantFunction(io.fotoapparat.parameter.FocusMode.ContinuousFocusPicture.INSTANCE),
                            new ConstantFunction(io.fotoapparat.parameter.FocusMode.Auto.INSTANCE),
                            new ConstantFunction(io.fotoapparat.parameter.FocusMode.Fixed.INSTANCE)
                        }),
                        null, null, null, null, null, null, null, null, 1021
                    ),
                    new ChainedFunction(new kotlin.jvm.functions.Function1[]{
                        new ConstantFunction(io.fotoapparat.parameter.Flash.AutoRedEye.INSTANCE),
                        new ConstantFunction(io.fotoapparat.parameter.Flash.Auto.INSTANCE),
                        new ConstantFunction(io.fotoapparat.parameter.Flash.Torch.INSTANCE),
                        new ConstantFunction(io.fotoapparat.parameter.Flash.Off.INSTANCE)
                    }),
                    null, null, null, null, null, null, null, null, null, 1022
                ),
                null, null, null, null, null, Selectors.highestFps(), null, null, null, null, 991
            ),
            null, null, null, null, null, null, null, Selectors.highestSensorSensitivity(), null, null, 895
        );

        this.firstLaunch = true;
        this.screenName = "camera";

        this.permissionCallback = new PlaybackCallback() {
            // Runs once camera permission is held. On Android 10 (API 29) and later no storage
            // check is made and the start goes ahead at once. Below that, WRITE_EXTERNAL_STORAGE
            // must also be granted; if it is not, the storage dialog is shown and the start waits
            // for onRequestPermissionsResult.
            @Override
            public void onCameraPermissionGranted() {
                CameraActivity activity;
                if (Build.VERSION.SDK_INT >= 29) {
                    activity = CameraActivity.this;
                    int noValue = CameraActivity.NO_VALUE;
                } else {
                    // Below Android 10 the photo is written to the public pictures folder
                    if (ContextCompat.checkSelfPermission(CameraActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        CameraActivity activity2 = CameraActivity.this;
                        ReflexPreferences reflexPrefs = ReflexPreferences.INSTANCE;
                        // 0 is PackageManager.PERMISSION_GRANTED, so any other result reaches this
                        // line. The stored permanent-denial flag decides whether the dialog offers
                        // settings (exitCallback) or a fresh request (storagePermissionCallback).
                        CameraActivity.showPermissionDialog(activity2, "android.permission.WRITE_EXTERNAL_STORAGE", ReflexPreferences.preferences.getBoolean("pref_is_user_denied_write_storage_permission_permanently", false));
                        return;
                    }
                    activity = CameraActivity.this;
                    int noValue = CameraActivity.NO_VALUE;
                }
                // Both branches meet here: the view model learns that storage is available, then
                // the watch is switched into camera mode for the connected device.
                activity.getViewModel().onStoragePermissionGranted();
                CameraActivity.handleCameraStart(CameraActivity.this);
            }

            // When camera permission is granted, the call goes through the view model's
            // cameraCallback, which onCreate sets to this same object, so it ends in
            // onCameraPermissionGranted. Before onCreate that callback is null and nothing
            // happens. Without the permission, the camera dialog is shown, and it offers settings
            // if the user denied permanently before.
            @Override
            public void checkCameraPermission() {
                if (ContextCompat.checkSelfPermission(CameraActivity.this, "android.permission.CAMERA") == 0) {
                    CameraActivity activity = CameraActivity.this;
                    int noValue = CameraActivity.NO_VALUE;
                    PlaybackCallback playbackCallback = activity.getViewModel().cameraCallback;
                    if (playbackCallback != null) {
                        playbackCallback.onCameraPermissionGranted();
                    }
                } else {
                    CameraActivity activity = CameraActivity.this;
                    ReflexPreferences reflexPrefs = ReflexPreferences.INSTANCE;
                    CameraActivity.showPermissionDialog(activity, "android.permission.CAMERA", ReflexPreferences.preferences.getBoolean("pref_is_user_denied_camera_permission_permanently", false));
                }
            }

            @Override
            public void onRetry() {
                Handler handler = new Handler(Looper.getMainLooper());
                CameraActivity activity = CameraActivity.this;
                // Retries half a second later on the main looper, through CameraViewRunnable with
                // argument 2.
                handler.postDelayed(new CameraViewRunnable(activity, 2), 500L);
            }
        };

        // permissionStateObserver (built with 0) is attached to the device-connection LiveData,
        // and cameraStateObserver (built with 1) to the result-status LiveData, in observeData.
        this.permissionStateObserver = new CameraStateObserver(this, 0);
        this.cameraStateObserver = new CameraStateObserver(this, 1);

        // Used after a permanent denial, when there is nothing left to request: cancel leaves the
        // screen, and confirm only clears the view model's denied flag.
        this.exitCallback = new SettingsCallback() {
            @Override
            public void onCancel() {
                CameraActivity activity = CameraActivity.this;
                int noValue = CameraActivity.NO_VALUE;
                activity.getViewModel();
                CameraActivity.this.onBackPressed();
            }

            @Override
            public void onConfirm() {
                CameraActivity activity = CameraActivity.this;
                int permissionPref = CameraActivity.NO_VALUE;
                activity.getViewModel().permissionDenied = false;
                CameraActivity.this.getViewModel();
            }
        };

        // Cancel leaves the screen. Confirm clears the denied flag and asks for CAMERA again under
        // request code 18, which onRequestPermissionsResult matches.
        this.cameraPermissionCallback = new SettingsCallback() {
            @Override
            public void onCancel() {
                CameraActivity activity = CameraActivity.this;
                int noValue = CameraActivity.NO_VALUE;
                activity.getViewModel();
                CameraActivity.this.onBackPressed();
            }

            @Override
            public void onConfirm() {
                CameraActivity activity = CameraActivity.this;
                int noValue = CameraActivity.NO_VALUE;
                activity.getViewModel().permissionDenied = false;
                androidx.core.app.ActivityCompat.requestPermissions(CameraActivity.this, new String[]{"android.permission.CAMERA"}, 18);
            }
        };

        // Works like the camera callback but for WRITE_EXTERNAL_STORAGE. Both use code 18, so the
        // result handler tells them apart by permissions[0].
        this.storagePermissionCallback = new SettingsCallback() {
            @Override
            public void onCancel() {
                CameraActivity activity = CameraActivity.this;
                int noValue = CameraActivity.NO_VALUE;
                activity.getViewModel();
                CameraActivity.this.onBackPressed();
            }

            @Override
            public void onConfirm() {
                CameraActivity activity = CameraActivity.this;
                int noValue = CameraActivity.NO_VALUE;
                activity.getViewModel().permissionDenied = false;
                androidx.core.app.ActivityCompat.requestPermissions(CameraActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 18);
            }
        };
    }

    /**
     * viewModelLazy is built for CameraViewModel, so the cast matches; the instance is created on
     * the first call.
     */
    public final CameraViewModel getViewModel() {
        return (CameraViewModel) viewModelLazy.getValue();
    }

    /**
     * Builds the camera on the first call, which needs the binding from onCreate; later calls
     * return the same Fotoapparat.
     */
    public final Fotoapparat getCamera() {
        return (Fotoapparat) presenterCallback.getValue();
    }

    /**
     * Queues a capture on the camera's executor and, once the bitmap is ready, shows it in the
     * preview overlay and hands it to a coroutine to be saved. Android 10 and later save through
     * CapturePhotoCoroutine in the activity scope; older versions write a JPEG into the public
     * Pictures/Reflex folder.
     */
    public final void takePicture() {
        Fotoapparat presenter = getCamera();
        presenter.logger.logMethodCall();
        CameraExecutor queue = presenter.executor;
        CameraSession device = presenter.device;
        // The take-photo routine runs on the camera's own executor queue with true as its
        // operation flag, unlike the false that releaseResources uses for StopRoutine. The
        // returned Future is wrapped so the result can be converted and delivered later.
        Future future = queue.execute(new CameraExecutor.Operation<>(true, new TakePhotoRoutine(device)));
        CameraLogger logger = presenter.logger;
        ExecutorService executor = io.fotoapparat.hardware.Executors.pendingResultExecutor;

        // The Future, the logger and pendingResultExecutor together form the pending result;
        // PhotoResult adds conversions such as toBitmap on top of it.
        PendingResult e2 = new PendingResult<>(future, logger, executor);
        PhotoResult holder = new PhotoResult(e2);

        if (Build.VERSION.SDK_INT >= 29) {
            PendingResult e22 = holder.toBitmap();
            kotlin.jvm.functions.Function1 handler = new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object result) {
                    // A null photo clears the preview image and leaves the rotation at 0.
                    // Otherwise the view is turned by minus the photo's rotation, so a photo
                    // reported at 90 is shown rotated by -90.
                    CapturedPhoto photo = (CapturedPhoto) result;
                    CameraActivity.getBinding(CameraActivity.this).capturedImage.setImageBitmap(photo != null ? photo.bitmap : null);
                    CameraActivity.getBinding(CameraActivity.this).capturedImage.setRotation(-(photo != null ? photo.rotation : 0));
                    CameraActivity.showPhotoPreview(CameraActivity.this);
                    CameraActivity activity = CameraActivity.this;
                    // Saving is launched on the IO scope so this callback returns at once; the
                    // coroutine gets this activity and the photo, which may be null.
                    BuildersKt.launch(activity.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CapturePhotoCoroutine(activity, photo, null));
                    return kotlin.Unit.INSTANCE;
                }
            };
            e22.whenAvailable(handler);
        } else {
            // Below Android 10 the file goes into a Reflex folder in the public Pictures
            // directory, which is created if it does not exist.
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File photoDir = new File(pictureDir, "Reflex");
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }

            Object[] args = new Object[]{photoDir.getAbsolutePath(), System.currentTimeMillis()};
            // The name is the folder path plus the current time in milliseconds, taken when the
            // shot is requested rather than when it completes; at 12345 ms it would be
            // <folder>/12345.jpg.
            String fileName = String.format("%s/%d.jpg", args);
            File imageFile = new File(fileName);

            PendingResult e22 = holder.toBitmap();
            kotlin.jvm.functions.Function1 handler = new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object result) {
                    CapturedPhoto photo = (CapturedPhoto) result;
                    CameraActivity.getBinding(CameraActivity.this).capturedImage.setImageBitmap(photo != null ? photo.bitmap : null);
                    CameraActivity.getBinding(CameraActivity.this).capturedImage.setRotation(-(photo != null ? photo.rotation : 0));
                    CameraActivity.showPhotoPreview(CameraActivity.this);
                    // This branch creates a new IO scope for each save instead of using the
                    // activity's coroutineScope.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveFileCoroutine(photo, imageFile, null));
                    return kotlin.Unit.INSTANCE;
                }
            };
            e22.whenAvailable(handler);
        }
    }

    /**
     * Closes any open permission dialog and builds a new one in the layout container. After a
     * permanent denial, confirm cannot request again, so exitCallback is wired in. Otherwise
     * CAMERA gets cameraPermissionCallback and any other permission gets
     * storagePermissionCallback. For example, CAMERA with false gives a dialog whose confirm calls
     * requestPermissions for CAMERA. The dialog text is set from the permission before the dialog
     * is shown.
     */
    public static final void showPermissionDialog(CameraActivity activity, String permission, boolean canNavigateToSettings) {
        PermissionDialog existingDialog = activity.permissionDialog;
        if (existingDialog != null) {
            existingDialog.dismiss();
        }
        ConstraintLayout container = activity.requireBinding().container;
        PermissionDialog dialog = new PermissionDialog(activity, container, canNavigateToSettings, 1);
        dialog.actionListener = canNavigateToSettings ? activity.exitCallback :
            kotlin.jvm.internal.Intrinsics.areEqual(permission, "android.permission.CAMERA") ? activity.cameraPermissionCallback :
                activity.storagePermissionCallback;
        activity.permissionDialog = dialog;

        PermissionDialog newDialog = activity.permissionDialog;
        if (newDialog != null) {
            PermissionDialog.applyPermissionText(newDialog, permission);
        }
        PermissionDialog currentDialog = activity.permissionDialog;
        if (currentDialog != null) {
            currentDialog.show();
        }
    }

    /**
     * Undoes observeData: it detaches both observers from the same lazily held LiveData instances,
     * cancels queued camera work, stops the camera and closes any permission dialog.
     */
    @Override
    public final void releaseResources() {
        ResultStatusLiveData stateHolder = (ResultStatusLiveData) stateHolderLazy.getValue();
        stateHolder.removeObserver(cameraStateObserver);

        DeviceConnectionLiveData permissionState = (DeviceConnectionLiveData) permissionStateLazy.getValue();
        permissionState.removeObserver(permissionStateObserver);

        Fotoapparat presenter = getCamera();
        presenter.logger.logMethodCall();

        CameraExecutor queue = presenter.executor;
        // Only futures that are neither cancelled nor done are cancelled, with interruption; the
        // queue is then cleared, so finished and cancelled entries are dropped as well.
        ArrayList futuresToCancel = new ArrayList();
        for (Object item : queue.cancellableTasksQueue) {
            Future<?> future = (Future<?>) item;
            if (!future.isCancelled() && !future.isDone()) {
                futuresToCancel.add(future);
            }
        }
        Iterator<Future<?>> iterator = futuresToCancel.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel(true);
        }
        queue.cancellableTasksQueue.clear();

        // The stop routine is queued after the clear, so it is not among the tasks that were just
        // cancelled.
        presenter.executor.execute(new CameraExecutor.Operation<>(false, new StopRoutine(presenter)));

        PermissionDialog dialog = this.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // With the field cleared, the next showPermissionDialog call has no old dialog to close.
        this.permissionDialog = null;
    }

    @Override
    public final void onScreenHidden() {
    }

    @Override
    public final void onScreenShown() {
        AppHelpersKt.applyScreenSettings(this);
        // Stores the time the screen was last shown, in milliseconds since the epoch.
        lastShownAt = new Date().getTime();
    }

    /**
     * Observers are tied to this activity's lifecycle. releaseResources removes them explicitly
     * and stops the preview that is started here.
     */
    @Override
    public final void observeData() {
        ResultStatusLiveData stateHolder = (ResultStatusLiveData) stateHolderLazy.getValue();
        stateHolder.observe(this, cameraStateObserver);

        DeviceConnectionLiveData permissionState = (DeviceConnectionLiveData) permissionStateLazy.getValue();
        permissionState.observe(this, permissionStateObserver);
        // The preview runs while the screen is started; releaseResources stops it.
        getCamera().start();
    }

    /**
     * Tells the watch that the camera screen is closing, choosing the command from the connected
     * device's product code. The first matching family wins: legacy-camera devices get mode NONE,
     * camera-mode devices get EXIT_CAMERA, and remote-camera devices get a BLE close request. With
     * no device connected, the product code is null and each check receives null.
     */
    @Override
    public final void onScreenExit() {
        WearableDevice device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (DeviceModel.Companion.usesLegacyCamera(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.setCameraMode(CameraMode.NONE, new CameraExitListener());
            return;
        }

        device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (DeviceModel.Companion.usesCameraMode(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.setCameraMode(CameraMode.EXIT_CAMERA, new TokenAuthenticator());
            return;
        }

        device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (CommonUtils.usesRemoteCamera(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            CameraCloseListener listener = new CameraCloseListener();
            // The exit request is only sent while a remote-camera device is connected
            BluetoothCommManager manager = BluetoothCommManager.instance;
            // requireNonNull throws NullPointerException with this message if the manager
            // singleton was never set, so this branch needs it set up even when no link is open.
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            if (manager.isConnected()) {
                BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                // The live connection's own product code must also be a remote-camera one, not
                // just the stored device's code.
                if (CommonUtils.usesRemoteCamera(connectedManager.getProductCode())) {
                    CameraCloseRequest request = new CameraCloseRequest();
                    // The close command is registered with the BLE dispatcher under its id and the
                    // listener is attached, and only after both is the request sent.
                    CameraCloseCommand command = request.commandLazy.getValue();
                    BleCommandManager dispatcher = BleCommandManager.instance;
                    Objects.requireNonNull(dispatcher, "Communication manager is not initialized.");
                    dispatcher.addRequest(command.getCommandId(), command);
                    request.listener = listener;
                    commander.send(request);
                }
            }
        }
    }

    /**
     * Asks the watch for its camera state, using the first matching family among legacy,
     * camera-mode, basic and remote camera; each family has its own logger that prints a Status2
     * result. A device in none of these families, or no device at all, sends nothing.
     */
    public final void queryCameraState() {
        WearableDevice device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (DeviceModel.Companion.usesLegacyCamera(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.requestCameraState(new FirstStateLogger());
        } else {
            device = ReflexPreferences.INSTANCE.getConnectedDevice();
            if (DeviceModel.Companion.usesCameraMode(device != null ? device.productCode : null)) {
                WatchCommander.Companion companion = WatchCommander.companion;
                WatchCommander commander = WatchCommander.instance;
                commander.requestCameraState(new SecondStateLogger());
            } else {
                device = ReflexPreferences.INSTANCE.getConnectedDevice();
                if (DeviceModel.Companion.usesBasicCamera(device != null ? device.productCode : null)) {
                    WatchCommander.Companion companion = WatchCommander.companion;
                    WatchCommander commander = WatchCommander.instance;
                    commander.requestCameraState(new ThirdStateLogger());
                } else {
                    device = ReflexPreferences.INSTANCE.getConnectedDevice();
                    if (CommonUtils.usesRemoteCamera(device != null ? device.productCode : null)) {
                        WatchCommander.Companion companion = WatchCommander.companion;
                        WatchCommander commander = WatchCommander.instance;
                        commander.requestCameraState(new FourthStateLogger());
                    }
                }
            }
        }
    }

    /**
     * The layout is inflated and set first, because every later step and the lazy camera read the
     * binding through requireBinding.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        CameraBinding binding = DataBindingUtil.inflate(layoutInflater, com.titan.smartworld.R.layout.activity_camera, null, false, null);
        // Stored before setContentView, since requireBinding reads this field.
        this.binding = binding;

        setContentView(requireBinding().getRoot());

        View cameraDescription = requireBinding().cameraDescription;
        WearableDevice device = ReflexPreferences.INSTANCE.getConnectedDevice();
        // 0 and 8 are View.VISIBLE and View.GONE, so the description is shown only for
        // remote-camera devices.
        cameraDescription.setVisibility(CommonUtils.usesRemoteCamera(device != null ? device.productCode : null) ? 0 : 8);

        AppSession.instance.refresh();

        bindViewModel(getViewModel());
        // Routes the view model's permission steps back into permissionCallback; until this line
        // cameraCallback is null, and the checks that use it do nothing.
        getViewModel().cameraCallback = permissionCallback;

        requireBinding().cameraView.setVisibility(View.VISIBLE);
        // Each button gets a CameraClickListener with its own index: close 0, switch 1, flash 2,
        // info 3 and capture 4.
        requireBinding().closeButton.setOnClickListener(new CameraClickListener(this, 0));
        requireBinding().cameraView.setOnLongClickListener(new CameraLongClickListener(this));
        requireBinding().switchButton.setOnClickListener(new CameraClickListener(this, 1));
        requireBinding().flashButton.setOnClickListener(new CameraClickListener(this, 2));

        device = ReflexPreferences.INSTANCE.getConnectedDevice();
        // The info button is made visible only for remote-camera devices, although its listener is
        // set for every device.
        if (CommonUtils.usesRemoteCamera(device != null ? device.productCode : null)) {
            View infoButton = requireBinding().infoButton;
            infoButton.setVisibility(0);
        }

        requireBinding().infoButton.setOnClickListener(new CameraClickListener(this, 3));
        requireBinding().captureButton.setOnClickListener(new CameraClickListener(this, 4));

        Looper mainLooper = Looper.getMainLooper();
        // After three seconds on the main looper, CameraViewRunnable runs with argument 0.
        new Handler(mainLooper).postDelayed(new CameraViewRunnable(this, 0), 3000L);

        Logger2.log("Is Camera Permission Granted: " + AppHelpersKt.hasPermission(this, "android.permission.CAMERA"), null, 6);
        AppHelpersKt.applyScreenSettings(this);
    }

    /**
     * Only request code 18 is handled, and an empty result array, which comes from an interrupted
     * request, is ignored. Each request here asks for a single permission, so only permissions[0]
     * and grantResults[0] are read.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 18 && !(grantResults.length == 0)) {
            // -1 is PackageManager.PERMISSION_DENIED.
            if (grantResults[0] == -1) {
                getViewModel().permissionDenied = true;

                // If the system will no longer show a rationale after this denial, the denial is
                // recorded as permanent, so the next dialog offers settings through exitCallback
                // instead of a new request.
                if (kotlin.jvm.internal.Intrinsics.areEqual(permissions[0], "android.permission.CAMERA") &&
                    !shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    ReflexPreferences.INSTANCE.setCameraPermissionDeniedPermanently(true);
                }

                if (kotlin.jvm.internal.Intrinsics.areEqual(permissions[0], "android.permission.WRITE_EXTERNAL_STORAGE") &&
                    !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ReflexPreferences.INSTANCE.setStoragePermissionDeniedPermanently(true);
                }

                // Any denial closes the camera screen.
                onBackPressed();
            } else {
                // A camera grant clears the permanent flag and continues through cameraCallback,
                // which on versions below Android 10 may still ask for storage.
                if (kotlin.jvm.internal.Intrinsics.areEqual(permissions[0], "android.permission.CAMERA")) {
                    ReflexPreferences.INSTANCE.setCameraPermissionDeniedPermanently(false);
                    PlaybackCallback playbackCallback = getViewModel().cameraCallback;
                    if (playbackCallback != null) {
                        playbackCallback.onCameraPermissionGranted();
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(permissions[0], "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // A storage grant informs the view model and starts the watch camera mode.
                    ReflexPreferences.INSTANCE.setStoragePermissionDeniedPermanently(false);
                    getViewModel().onStoragePermissionGranted();
                    handleCameraStart(this);
                }
            }
        }

        // The base handler runs for every request code, whether or not it was handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static accessor that lets the callbacks and lazies in this class read the binding.
     */
    public static final CameraBinding getBinding(CameraActivity activity) {
        return activity.requireBinding();
    }

    /**
     * Swaps the camera controls for the captured-image preview, then after three seconds runs
     * CameraViewRunnable with argument 1.
     */
    public static void showPhotoPreview(CameraActivity activity) {
        activity.requireBinding().cameraControls.setVisibility(View.GONE);
        activity.requireBinding().previewLayout.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new CameraViewRunnable(activity, 1), 3000L);
    }

    /**
     * Switches the watch into the right mode for the camera screen once the permissions are in
     * place. The families are checked in order and the first match wins: legacy and basic cameras
     * get NONE, and camera-mode and remote-camera devices get START_CAMERA, each with its own
     * listener. A device in none of these families, or no connected device, gets no command.
     */
    public static final void handleCameraStart(CameraActivity activity) {
        WearableDevice device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (DeviceModel.Companion.usesLegacyCamera(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.setCameraMode(CameraMode.NONE, new CameraStartCallback());
            return;
        }

        device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (DeviceModel.Companion.usesCameraMode(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.setCameraMode(CameraMode.START_CAMERA, new CameraStartListener());
            return;
        }

        device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (DeviceModel.Companion.usesBasicCamera(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.setCameraMode(CameraMode.NONE, new CameraOpenListener());
            return;
        }

        device = ReflexPreferences.INSTANCE.getConnectedDevice();
        if (CommonUtils.usesRemoteCamera(device != null ? device.productCode : null)) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander commander = WatchCommander.instance;
            commander.setCameraMode(CameraMode.START_CAMERA, new DataViewModel());
        }
    }

    /**
     * Lookup tables from enum ordinal to a case number starting at 1, so switch statements keyed
     * on them do not depend on enum order. Constants that are left out, such as every connection
     * state except DISCONNECTED, stay 0.
     */
    public static final class StateSwitchMappings {
        public static final int[] $SwitchMap$titan$commons$DeviceConnectionState;
        public static final int[] $SwitchMap$titan$commons$CameraMode;

        static {
            int[] stateMappings = new int[DeviceConnectionState.values().length];
            stateMappings[DeviceConnectionState.DISCONNECTED.ordinal()] = 1;
            $SwitchMap$titan$commons$DeviceConnectionState = stateMappings;

            int[] modeMappings = new int[CameraMode.values().length];
            modeMappings[CameraMode.BEGIN_TO_TAKE_PICTURE.ordinal()] = 1;
            modeMappings[CameraMode.START_CAMERA.ordinal()] = 2;
            modeMappings[CameraMode.EXIT_CAMERA.ordinal()] = 3;
            modeMappings[CameraMode.NONE.ordinal()] = 4;
            $SwitchMap$titan$commons$CameraMode = modeMappings;
        }
    }
}
