/*
 * Previews a watch face with three wallpaper texts over a watch-face image. WallpaperData supplies
 * the texts, one colour and the vertical placement of the header layout. The image comes either as
 * a bitmap or as a string passed to the shared loader. The constructor inflates and attaches the
 * binding, and each setter writes straight into its views, so they can be called in any order
 * afterwards.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ListHeaderBinding;
import app.settings.VerticalPosition;
import app.settings.WallpaperData;
import app.sync2.AppHelpersKt;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingComponent;

public final class VibeWatchface extends ConstraintLayout {
    public ListHeaderBinding binding;

    /**
     * Inflates the layout and attaches it to this view. binding is non-null from here on, so the
     * null checks below fire only if a caller clears the public field.
     */
    public VibeWatchface(Context context) {
        super(context);
        new LinkedHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        ListHeaderBinding binding = (ListHeaderBinding) DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.view_reflex_vibe_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
    }

    /**
     * topText goes to actionView, middleText to subtitleView and bottomText to titleView, each
     * coloured with the one data.color.
     */
    public final void setWallpaperData(WallpaperData data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        ListHeaderBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.actionView.setText(data.topText);
        ListHeaderBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.actionView.setTextColor(data.color);
        ListHeaderBinding binding3 = this.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.subtitleView.setText(data.middleText);
        ListHeaderBinding binding4 = this.binding;
        if (binding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.subtitleView.setTextColor(data.color);
        ListHeaderBinding binding5 = this.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.titleView.setText(data.bottomText);
        ListHeaderBinding binding6 = this.binding;
        if (binding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.titleView.setTextColor(data.color);
        // TOP, MIDDLE and BOTTOM map to top, center and bottom gravity on headerLayout. Any other
        // value leaves the gravity as it was, and a null position throws NullPointerException at
        // the switch.
        VerticalPosition verticalPosition = data.position;
        switch (verticalPosition) {
            case TOP: {
                ListHeaderBinding binding7 = this.binding;
                if (binding7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding7.headerLayout.setGravity(Gravity.TOP);
                break;
            }
            case MIDDLE: {
                ListHeaderBinding binding8 = this.binding;
                if (binding8 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.headerLayout.setGravity(Gravity.CENTER);
                break;
            }
            case BOTTOM: {
                ListHeaderBinding binding9 = this.binding;
                if (binding9 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.headerLayout.setGravity(Gravity.BOTTOM);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Both overloads target watchfaceView. This one shows the bitmap at once, while the string
     * overload leaves the timing to loadWatchFaceImage.
     */
    public final void setImage(Bitmap image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        ListHeaderBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.watchfaceView.setImageBitmap(image);
    }

    /**
     * The string is handed, together with watchfaceView, to AppHelpersKt.loadWatchFaceImage. What
     * the string refers to is up to that helper.
     */
    public final void setImage(String image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        ListHeaderBinding binding = this.binding;
        if (binding != null) {
            ImageView watchface = binding.watchfaceView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(watchface, "binding.watchface");
            AppHelpersKt.loadWatchFaceImage(watchface, image);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
