/*
 * Card view that shows a watch-face preview image with three text lines over it. setWallpaperData
 * copies the top, middle and bottom text into the time, subtitle and title views, paints all three
 * in one colour, and moves the text block to the top, centre or bottom. setImage takes either a
 * ready bitmap or a string that a shared helper loads into the same image view.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.SummaryCardBinding2;
import app.settings.VerticalPosition;
import app.settings.WallpaperData;
import app.sync2.AppHelpersKt;
import kotlin.jvm.internal.Intrinsics;

public final class WatchfaceView extends ConstraintLayout {

    public SummaryCardBinding2 binding;

    public WatchfaceView(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaches the inflated card to this view, so binding is non-null for the view's whole
        // life.
        SummaryCardBinding2 inflate = SummaryCardBinding2.inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
    }

    public final void setWallpaperData(final WallpaperData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        SummaryCardBinding2 binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.timeText;

        final String string = data.getTopText();
        textView.setText(string);
        // All three lines share the single colour from WallpaperData.
        binding.timeText.setTextColor(data.getColor());
        binding.subtitleText.setText(data.getMiddleText());
        binding.subtitleText.setTextColor(data.getColor());
        binding.titleText.setText(data.getBottomText());
        binding.titleText.setTextColor(data.getColor());
        VerticalPosition position = data.getPosition();
        // The gravity values are Android Gravity constants: 80 is BOTTOM, 17 is CENTER and 48 is
        // TOP. Any other position leaves the current gravity unchanged.
        switch (position) {
            case BOTTOM:
                binding.contentLayout.setGravity(80);
                break;
            case MIDDLE:
                binding.contentLayout.setGravity(17);
                break;
            case TOP:
                binding.contentLayout.setGravity(48);
                break;
            default:
                break;
        }
    }


    public final void setImage(Bitmap image) {
        Intrinsics.checkNotNullParameter(image, "image");
        SummaryCardBinding2 binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.watchface.setImageBitmap(image);
    }

    /**
     * The string goes to AppHelpersKt.loadWatchFaceImage along with the image view instead of
     * being turned into a bitmap here.
     */
    public final void setImage(String image) {
        Intrinsics.checkNotNullParameter(image, "image");
        SummaryCardBinding2 binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ImageView watchface = binding.watchface;
        Intrinsics.checkNotNullExpressionValue(watchface, "binding.watchface");
        AppHelpersKt.loadWatchFaceImage(watchface, image);
    }
}
