/*
 * Previews a watch face whose three texts, colour and vertical placement come from WallpaperData,
 * plus an avatar bitmap and an image loaded from a string. The constructor inflates and attaches
 * the binding. Each setter writes straight into its views, so the setters can run in any order
 * after construction.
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

import app.databinding.AvatarBinding;
import app.settings.VerticalPosition;
import app.settings.WallpaperData;
import app.sync2.AppHelpersKt;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingComponent;

public final class ReflexPlayWatchface extends ConstraintLayout {
    public AvatarBinding binding;

    /**
     * Inflates the layout and attaches it to this view. binding is non-null from here on, so the
     * null checks in the setters can fail only if a caller sets the public field to null.
     */
    public ReflexPlayWatchface(Context context) {
        super(context);
        new LinkedHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        AvatarBinding binding = (AvatarBinding) DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.view_reflex_play_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
    }

    /**
     * Writes topText, middleText and bottomText to the top, name and title views, all in the
     * single data.color.
     */
    public final void setWallpaperData(WallpaperData data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        AvatarBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.topTextView.setText(data.topText);
        AvatarBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.topTextView.setTextColor(data.color);
        AvatarBinding binding3 = this.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.nameView.setText(data.middleText);
        AvatarBinding binding4 = this.binding;
        if (binding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.nameView.setTextColor(data.color);
        AvatarBinding binding5 = this.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.titleView.setText(data.bottomText);
        AvatarBinding binding6 = this.binding;
        if (binding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.titleView.setTextColor(data.color);
        // TOP, MIDDLE and BOTTOM map to top, center and bottom gravity on the container. Any other
        // value leaves the gravity unchanged, and a null position throws NullPointerException at
        // the switch.
        VerticalPosition verticalPosition = data.position;
        switch (verticalPosition) {
            case TOP: {
                AvatarBinding binding7 = this.binding;
                if (binding7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding7.container.setGravity(Gravity.TOP);
                break;
            }
            case MIDDLE: {
                AvatarBinding binding8 = this.binding;
                if (binding8 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.container.setGravity(Gravity.CENTER);
                break;
            }
            case BOTTOM: {
                AvatarBinding binding9 = this.binding;
                if (binding9 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.container.setGravity(Gravity.BOTTOM);
                break;
            }
            default:
                break;
        }

    }

    /**
     * The bitmap goes to avatarView, while setImage(String) loads into iconView, so the two
     * overloads fill different views.
     */
    public final void setImage(Bitmap image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        AvatarBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.avatarView.setImageBitmap(image);
    }

    /**
     * The string is handed, together with the icon view, to AppHelpersKt.loadWatchFaceImage. What
     * the string refers to and how the image is loaded is left to that helper.
     */
    public final void setImage(String image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        AvatarBinding binding = this.binding;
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
