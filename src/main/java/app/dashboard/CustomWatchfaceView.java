/*
 * Shows a watch-face card layout with two tappable cards. After inflating the layout into itself,
 * it marks the layout expanded when the stored band's product code matches a Play, Play Plus or
 * SmartTalk model, checking in that order and stopping at the first match. Both cards then get a
 * PermissionClickListener owned by this view.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WatchfaceCardBinding;

import app.core.model.DeviceModel;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.WearableDevice;

import app.dashboard.data.ReflexPreferences;

public final class CustomWatchfaceView extends ConstraintLayout {

    public WatchfaceCardBinding binding;

    public CustomWatchfaceView(Context context) {
        super(context);
        // Inflated with attachToRoot true, so the card layout becomes a child of this view.
        WatchfaceCardBinding inflate = WatchfaceCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;

        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        DeviceModel.Companion companion = DeviceModel.Companion;
        // The band is read again for each model check, any of which expands the view
        WearableDevice reflexBand = reflexPreferences.getReflexBand();
        // With no stored band, a null product code is passed to the model check.
        boolean expanded = companion.isReflexPlay(reflexBand == null ? null : reflexBand.productCode);

        if (!expanded) {
            WearableDevice reflexBand2 = reflexPreferences.getReflexBand();
            expanded = companion.isReflexPlayPlus(reflexBand2 == null ? null : reflexBand2.productCode);
        }

        if (!expanded) {
            WearableDevice reflexBand3 = reflexPreferences.getReflexBand();
            expanded = companion.isSmartTalk(reflexBand3 == null ? null : reflexBand3.productCode);
        }
        // Set once at construction; a band changed later does not update this view.
        inflate.setExpanded(expanded);
        WatchfaceCardBinding watchfaceBinding = binding;

        if (watchfaceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The integer differs per card, 0 here and 1 for the second card, so one listener class
        // serves both.
        watchfaceBinding.firstCard.setOnClickListener(new PermissionClickListener(this, 0));
        WatchfaceCardBinding watchfaceBinding2 = binding;

        if (watchfaceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        watchfaceBinding2.secondCard.setOnClickListener(new PermissionClickListener(this, 1));
    }
}
