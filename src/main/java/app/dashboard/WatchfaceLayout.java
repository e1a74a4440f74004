/*
 * Wraps a single watch-face image view inflated from view_reflex3_watchface into this
 * ConstraintLayout. The constructor stores the binding, and setImage passes a string with the
 * watchface view to loadWatchFaceImage. Unlike the other watch-face layouts here, it has no Bitmap
 * overload.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.IconHolderBinding;
import app.sync2.AppHelpersKt;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingUtil;

public final class WatchfaceLayout extends ConstraintLayout {
    public IconHolderBinding binding;

    public final void setImage(String pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        IconHolderBinding iconHolderBinding = this.binding;
        if (iconHolderBinding != null) {
            String str = pImage;
            AppHelpersKt.loadWatchFaceImage(iconHolderBinding.watchface, str);
            return;
        }
        // Reached only if the public binding field was set to null after construction; the helper
        // always throws, so throw null is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public WatchfaceLayout(Context paramContext) {
        super(paramContext);
        new LinkedHashMap<Object, Object>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        IconHolderBinding iconHolderBinding = (IconHolderBinding) DataBindingUtil.inflate(layoutInflater,
                com.titan.smartworld.R.layout.view_reflex3_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconHolderBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = iconHolderBinding;
    }
}
