/*
 * Adapts TextureView surface events to a single Kotlin callback: only the available event is
 * forwarded, while the size-change and update events just check their argument.
 */
package app.camera3;

import kotlin.jvm.functions.Function1;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.Unit;

public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final Function1<SurfaceTexture, Unit> listener;

    public TextureListener(Function1<? super SurfaceTexture, Unit> listener) {
        // The wildcard lets a callback that accepts any supertype be stored; the cast is unchecked
        // but erased at runtime.
        this.listener = (Function1<SurfaceTexture, Unit>) listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(surface, "surface");
        this.listener.invoke(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(surface, "surface");
        // Returning true lets the TextureView release the texture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(surface, "surface");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(surface, "surface");
    }
}
