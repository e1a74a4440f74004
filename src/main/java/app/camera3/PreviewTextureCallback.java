package app.camera3;

import an.l_2;

import android.graphics.SurfaceTexture;

import bn.j_2;

import io.fotoapparat.view.CameraView;

import qm.n_2;

public final class PreviewTextureCallback extends j_2 implements l_2 {
    public final CameraView cameraView;

    public PreviewTextureCallback(CameraView cameraView) {
        super(1);
        this.cameraView = cameraView;
    }

    // Hands the available texture to the camera view and releases its waiting latch.
    @Override
    public final Object b(Object surfaceTexture) {
        SurfaceTexture texture = (SurfaceTexture) surfaceTexture;
        a0.l_2.g(texture, "receiver$0");
        // The texture is stored before countDown so a thread released by the latch sees it.
        this.cameraView.C = texture;
        this.cameraView.z.countDown();
        return n_2.a;
    }
}
