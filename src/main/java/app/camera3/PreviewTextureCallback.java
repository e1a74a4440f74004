/*
 * Kotlin one-argument function that delivers a newly available SurfaceTexture to a CameraView,
 * storing it and counting down the view's latch so code waiting for the texture can continue.
 */
package app.camera3;

import kotlin.jvm.functions.Function1;

import android.graphics.SurfaceTexture;

import kotlin.jvm.internal.Lambda;

import io.fotoapparat.view.CameraView;

import kotlin.Unit;

public final class PreviewTextureCallback extends Lambda implements Function1 {
    public final CameraView cameraView;

    public PreviewTextureCallback(CameraView cameraView) {
        // Arity 1 tells the Kotlin runtime this lambda takes one argument.
        super(1);
        this.cameraView = cameraView;
    }

    // Hands the available texture to the camera view and releases its waiting latch.
    @Override
    public final Object invoke(Object surfaceTexture) {
        SurfaceTexture texture = (SurfaceTexture) surfaceTexture;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(texture, "receiver$0");
        this.cameraView.surfaceTexture = texture;
        this.cameraView.textureLatch.countDown();
        return Unit.INSTANCE;
    }
}
