package io.fotoapparat.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import app.camera.view.PreviewView;
import app.camera3.PreviewSurface;
import app.camera3.PreviewTextureCallback;
import app.camera3.TextureListener;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;

import java.util.concurrent.CountDownLatch;

/**
 * Part of the replacement of Fotoapparat (not served): the view a camera preview is shown on. It
 * holds a TextureView, hands out its texture once the texture is available, and lays the preview
 * out at the camera's aspect ratio, cropped to fill the view or fitted inside it.
 */
public class CameraView extends FrameLayout implements PreviewView {
    public final CountDownLatch textureLatch = new CountDownLatch(1);
    public SurfaceTexture surfaceTexture;
    private final TextureView textureView;
    private Resolution previewResolution;
    private ScaleType scaleType;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureListener(new PreviewTextureCallback(this)));
        addView(textureView);
    }

    /** Waits until the texture is available, so it is not to be called on the main thread. */
    @Override
    public PreviewSurface getPreview() {
        try {
            textureLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new PreviewSurface.TextureSurface(surfaceTexture);
    }

    @Override
    public void setPreviewResolution(Resolution previewResolution) {
        post(() -> {
            this.previewResolution = previewResolution;
            requestLayout();
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (previewResolution == null || scaleType == null || previewResolution.height == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        float previewRatio = (float) previewResolution.width / previewResolution.height;
        boolean wider = (float) width / height > previewRatio;
        int childWidth = width;
        int childHeight = height;
        // CenterInside fits the whole preview in the view; CenterCrop fills the view and crops.
        if (scaleType == ScaleType.CenterInside ? wider : !wider) {
            childWidth = Math.round(height * previewRatio);
        } else {
            childHeight = Math.round(width / previewRatio);
        }
        int x = (width - childWidth) / 2;
        int y = (height - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + childWidth, y + childHeight);
        }
    }
}
