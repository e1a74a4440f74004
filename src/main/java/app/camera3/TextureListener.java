package app.camera3;

import an.l_2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import qm.n_2;

public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final l_2<SurfaceTexture, n_2> listener;

    public TextureListener(l_2<? super SurfaceTexture, n_2> listener) {
        this.listener = (l_2<SurfaceTexture, n_2>) listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        a0.l_2.g(surface, "surface");
        // Forwards each available texture to the listener; size changes and frame updates are
        // ignored.
        this.listener.b(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        a0.l_2.g(surface, "surface");
        // Returning true lets the TextureView release the texture; no cleanup happens here.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        a0.l_2.g(surface, "surface");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        a0.l_2.g(surface, "surface");
    }
}
