package io.fotoapparat;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.camera.FlashModeMapper;
import app.camera.FocusModeMapper;
import app.camera.config.CameraConfig;
import app.camera.config.CameraStartConfig;
import app.camera.config2.CameraException;
import app.camera.device.CameraLogger;
import app.camera.device.CameraSession;
import app.camera.device.CameraSlot;
import app.camera.size.Resolution;
import app.util2.CommonUtils;
import camera.DeviceOrientation;
import device.protocol.HexUtils;
import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.hardware.Executors;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.Photo;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.routine.StopRoutine;
import io.fotoapparat.routine.TakePhotoRoutine;
import io.fotoapparat.view.CameraView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Part of the replacement of Fotoapparat (not served): the camera a screen drives. Its work runs
 * in order on one thread (executor). start opens the camera of the chosen lens through the tree's
 * start routine (CommonUtils.startCameraPreview, on android.hardware.Camera) and applies the
 * configuration's picture size, flash, focus and JPEG quality; takePicture takes a JPEG; switchTo
 * starts again on another lens or configuration; stop releases the camera. A failure to open is
 * handed to cameraErrorCallback on the main thread.
 */
public class Fotoapparat {
    public final Context context;
    public final CameraView view;
    public final ScaleType scaleType;
    public final Function1 cameraErrorCallback;
    public final CameraExecutor executor = new CameraExecutor();
    public final CameraLogger logger = new CameraLogger();
    public CameraSession device;
    public CameraConfig configuration;
    public volatile boolean started;

    public Fotoapparat(Context context, CameraView view, Function1 lensPosition, ScaleType scaleType, CameraConfig configuration, Function1 cameraErrorCallback) {
        this.context = context;
        this.view = view;
        this.scaleType = scaleType;
        this.configuration = configuration;
        this.cameraErrorCallback = cameraErrorCallback;
        this.device = newDevice(lensPosition);
    }

    private CameraSession newDevice(Function1 lensPosition) {
        ArrayList<CameraSlot> cameras = new ArrayList<>();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            cameras.add(new CameraSlot(logger, HexUtils.fromCameraId(id)));
        }
        return new CameraSession(logger, cameras, lensPosition, view, scaleType, null);
    }

    public void start() {
        logger.logMethodCall();
        executor.execute(new CameraExecutor.Operation<>(false, this::startCamera));
    }

    public void stop() {
        logger.logMethodCall();
        executor.cancelTasks();
        executor.execute(new CameraExecutor.Operation<>(false, new StopRoutine(this)));
    }

    public PhotoResult takePicture() {
        logger.logMethodCall();
        Future<Photo> future = executor.execute(new CameraExecutor.Operation<>(true, new TakePhotoRoutine(device)));
        return new PhotoResult(new PendingResult<>(future, logger, Executors.pendingResultExecutor));
    }

    /** Focuses the started camera once; the result says whether it focused. */
    public PendingResult<Boolean> focus() {
        // Unlike Fotoapparat, whose focus result is a FocusResult (focused or unable to focus),
        // this stub's result is a plain Boolean taken from the autofocus callback.
        logger.logMethodCall();
        Future<Boolean> future = executor.execute(new CameraExecutor.Operation<>(true, () -> {
            Camera camera = device.getSelectedCamera().camera;
            java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
            boolean[] focused = new boolean[1];
            camera.autoFocus((success, focusedCamera) -> {
                focused[0] = success;
                latch.countDown();
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return focused[0];
        }));
        return new PendingResult<>(future, logger, Executors.pendingResultExecutor);
    }

    /** Starts again on the camera lensPosition picks, with configuration (null keeps the last one). */
    public void switchTo(Function1 lensPosition, CameraConfig configuration) {
        logger.logMethodCall();
        executor.cancelTasks();
        executor.execute(new CameraExecutor.Operation<>(true, () -> {
            boolean wasStarted = started;
            new StopRoutine(this).invoke();
            if (configuration != null) {
                this.configuration = configuration;
            }
            device = newDevice(lensPosition);
            return wasStarted ? startCamera() : Unit.INSTANCE;
        }));
    }

    private Unit startCamera() {
        try {
            CommonUtils.startCameraPreview(device, new CameraStartConfig(screenOrientation()));
            started = true;
            applyConfiguration(device.getSelectedCamera().camera);
        } catch (RuntimeException e) {
            logger.log("Camera failed to start: " + e);
            CameraException error = e instanceof CameraException ? (CameraException) e : new CameraException("Camera failed to start.", e);
            new Handler(Looper.getMainLooper()).post(() -> cameraErrorCallback.invoke(error));
        }
        return Unit.INSTANCE;
    }

    private DeviceOrientation screenOrientation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return DeviceOrientation.Sideways.Rotated90.INSTANCE;
            case Surface.ROTATION_180:
                return DeviceOrientation.Upright.UpsideDown.INSTANCE;
            case Surface.ROTATION_270:
                return DeviceOrientation.Sideways.Rotated270.INSTANCE;
            default:
                return DeviceOrientation.Upright.Normal.INSTANCE;
        }
    }

    /** Each setting the configuration picks among the camera's options; one it leaves null stays. */
    private void applyConfiguration(Camera camera) {
        // Only picture size, flash, focus mode and JPEG quality are set here, while Fotoapparat
        // also applies the configuration's preview resolution, preview frame rate, anti-banding
        // and sensor sensitivity and hands preview frames to its frame processor.
        if (configuration == null || camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (configuration.getPictureResolution() != null) {
            List<Resolution> sizes = new ArrayList<>();
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                sizes.add(new Resolution(size.width, size.height));
            }
            Object picked = configuration.getPictureResolution().invoke(sizes);
            if (picked instanceof io.fotoapparat.parameter.Resolution) {
                io.fotoapparat.parameter.Resolution resolution = (io.fotoapparat.parameter.Resolution) picked;
                parameters.setPictureSize(resolution.width, resolution.height);
            }
        }
        String flash = pick(configuration.getFlashMode(), parameters.getSupportedFlashModes(), FlashModeMapper.INSTANCE);
        if (flash != null) {
            parameters.setFlashMode(flash);
        }
        String focus = pick(configuration.getFocusMode(), parameters.getSupportedFocusModes(), FocusModeMapper.INSTANCE);
        if (focus != null) {
            parameters.setFocusMode(focus);
        }
        if (configuration.getJpegQuality() != null) {
            Object quality = configuration.getJpegQuality().invoke(new IntRange(0, 100));
            if (quality instanceof Integer) {
                parameters.setJpegQuality((Integer) quality);
            }
        }
        camera.setParameters(parameters);
    }

    /** The camera's name of the option selector picks among the supported ones, as mapper reads them. */
    private static String pick(Function1 selector, List<String> supported, Function1 mapper) {
        if (selector == null || supported == null) {
            return null;
        }
        List<Object> options = new ArrayList<>();
        for (String name : supported) {
            Object option = mapper.invoke(name);
            if (option != null) {
                options.add(option);
            }
        }
        Object picked = selector.invoke(options);
        for (String name : supported) {
            if (picked != null && picked.equals(mapper.invoke(name))) {
                return name;
            }
        }
        return null;
    }
}
