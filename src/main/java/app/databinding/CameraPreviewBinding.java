/*
 * Holds four views for a subclass to fill in: a background ImageView, the root ConstraintLayout, a
 * CameraX PreviewView and a MaterialButton. The constructor stores each argument in the final
 * field of the same name, so the views cannot be swapped afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView previewBackground;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final MaterialButton captureButton;
    public static final int includeId = 0;

    public CameraPreviewBinding(@NonNull Object v, @NonNull View root,
                                @NonNull ImageView previewBackground,
                                @NonNull ConstraintLayout rootLayout, @NonNull PreviewView previewView,
                                @NonNull MaterialButton captureButton) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields, so it never
        // rebinds on its own.
        super(v, root, 0);
        this.previewBackground = previewBackground;
        this.rootLayout = rootLayout;
        this.previewView = previewView;
        this.captureButton = captureButton;
    }
}
