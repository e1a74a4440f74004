/*
 * Previews a watch face that is made of a single image view. The view is filled by handing an
 * image string to the shared watch-face image loader.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.IconOverlayBinding;
import app.sync2.AppHelpersKt;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingComponent;

public final class SlayWatchface extends ConstraintLayout {
    public IconOverlayBinding binding;

    /**
     * Inflates the layout and attaches it to this view, so binding is set before any setImage call
     * can run.
     */
    public SlayWatchface(Context context) {
        super(context);
        new LinkedHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        IconOverlayBinding binding = (IconOverlayBinding) DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.view_reflex_slay_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
    }

    /**
     * Only the icon view changes. A null binding, which is possible only if the public field is
     * cleared, throws before anything is loaded.
     */
    public final void setImage(String image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        IconOverlayBinding binding = this.binding;
        if (binding != null) {
            ImageView watchface = binding.iconView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(watchface, "binding.watchface");
            AppHelpersKt.loadWatchFaceImage(watchface, image);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
