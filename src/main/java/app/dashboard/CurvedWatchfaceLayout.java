/*
 * Hosts a single watch-face image view inflated from view_reflex_curv_watchface into this
 * ConstraintLayout. The constructor inflates the layout attached to this view and stores the
 * generated binding. Both setImage overloads then reach the watchface view through that binding:
 * one takes a ready Bitmap and the other a string handed to loadWatchFaceImage. Construction must
 * finish before either setter runs. Both setters throw UninitializedPropertyAccessException if the
 * public binding field has been set to null.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.ImageBinding;
import app.sync2.AppHelpersKt;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingUtil;

public final class CurvedWatchfaceLayout extends ConstraintLayout {
    public ImageBinding binding;

    /**
     * Puts an already decoded bitmap straight into the watchface view, replacing whatever image it
     * held.
     */
    public final void setImage(Bitmap pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        ImageBinding imageBinding = this.binding;
        if (imageBinding != null) {
            imageBinding.watchface.setImageBitmap(pImage);
            return;
        }
        // The Kotlin helper always throws, so the throw null after it is never reached; it only
        // ends the branch for Java.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setImage(String pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        ImageBinding imageBinding = this.binding;
        if (imageBinding != null) {
            String str = pImage;
            // How the string is turned into an image is left entirely to loadWatchFaceImage; this
            // method only supplies the target view.
            AppHelpersKt.loadWatchFaceImage(imageBinding.watchface, str);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public CurvedWatchfaceLayout(Context paramContext) {
        super(paramContext);
        new LinkedHashMap<Object, Object>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ImageBinding imageBinding = (ImageBinding) DataBindingUtil.inflate(layoutInflater,
                com.titan.smartworld.R.layout.view_reflex_curv_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = imageBinding;
    }
}
