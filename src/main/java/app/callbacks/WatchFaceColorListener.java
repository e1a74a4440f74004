/*
 * Applies a chosen colour resource to the custom watch face preview. What gets recoloured depends
 * on the paired band's product code, and the colour is recorded on the fragment first in every
 * case. For REFLEX_CURV it asks the fragment's imageProcessor to tint sourceBitmap, whose result
 * arrives later through a WatchFaceBitmapCallback, and it recolours the primary and secondary
 * texts. For REFLEX_PLAY, REFLEX_PLAY_PLUS, REFLEX_VIBE, REFLEX_VOX2 and REFLEX_HELLO it recolours
 * six other text views. Any other code, or no band, leaves the views unchanged.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.media.BitmapSender;
import app.settings.OptionSelectListener;
import app.sync2.WearableDevice;

import caldabex.reflex.fragment.CustomWatchFaceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WatchFaceColorListener implements OptionSelectListener {
    /**
     * The fragment's selectedColorRes, imageProcessor, sourceBitmap and binding are read and
     * written directly through this reference.
     */
    public final CustomWatchFaceFragment fragment;
    /**
     * Host activity passed to the bitmap sender. It must be non-null when the REFLEX_CURV branch
     * runs, or the check below throws.
     */
    public final androidx.fragment.app.FragmentActivity activity;

    public WatchFaceColorListener(CustomWatchFaceFragment customWatchFaceFragment, androidx.fragment.app.FragmentActivity activity) {
        this.fragment = customWatchFaceFragment;
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected(int colorRes) {
        Resources.Theme theme;
        // Written before the branch, so the selection is kept even for bands whose views are not
        // recoloured.
        this.fragment.selectedColorRes = colorRes;
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        // With no paired band the code is null, and it is compared to each model code as it is.
        String code = reflexBand != null ? reflexBand.productCode : null;
        if (Intrinsics.areEqual(code, DeviceModel.REFLEX_CURV.getCode())) {
            BitmapSender bitmapSender = this.fragment.imageProcessor;
            // Without an imageProcessor the bitmap is not re-tinted, but the text colours below
            // are still applied.
            if (bitmapSender != null) {
                androidx.fragment.app.FragmentActivity host = this.activity;
                Intrinsics.checkNotNullExpressionValue(host, "it");
                CustomWatchFaceFragment customWatchFaceFragment = this.fragment;
                Bitmap bitmap = customWatchFaceFragment.sourceBitmap;
                Resources resources = customWatchFaceFragment.getResources();
                Context context = this.fragment.getContext();
                // getColor resolves colorRes with the fragment context's theme, or with no theme
                // once the fragment is detached. An id that is not a colour resource makes it
                // throw.
                bitmapSender.sendBitmap(host, bitmap, ResourcesCompat.getColor(resources, colorRes, context != null ? context.getTheme() : null), new WatchFaceBitmapCallback(this.fragment));
            }
            // Text colours are set right away, while the tinted preview bitmap arrives later
            // through the callback, so text and preview can briefly differ.
            TextView primaryText = CustomWatchFaceFragment.getBinding(this.fragment).primaryText;
            Resources primaryResources = this.fragment.getResources();
            Context primaryContext = this.fragment.getContext();
            primaryText.setTextColor(ResourcesCompat.getColor(primaryResources, colorRes, primaryContext != null ? primaryContext.getTheme() : null));
            TextView secondaryText = CustomWatchFaceFragment.getBinding(this.fragment).secondaryText;
            Resources secondaryResources = this.fragment.getResources();
            Context secondaryContext = this.fragment.getContext();
            if (secondaryContext != null) {
                theme = secondaryContext.getTheme();
            } else {
                theme = null;
            }
            secondaryText.setTextColor(ResourcesCompat.getColor(secondaryResources, colorRes, theme));
        } else if ((Intrinsics.areEqual(code, DeviceModel.REFLEX_PLAY.getCode()) ? true
                : Intrinsics.areEqual(code, DeviceModel.REFLEX_PLAY_PLUS.getCode()) ? true
                : Intrinsics.areEqual(code, DeviceModel.REFLEX_VIBE.getCode()) ? true
                : Intrinsics.areEqual(code, DeviceModel.REFLEX_VOX2.getCode()) ? true
                : Intrinsics.areEqual(code, DeviceModel.REFLEX_HELLO.getCode()))
                ? !Intrinsics.areEqual(code, DeviceModel.TITAN_SMART_TALK.getCode()) : false) {
            // Reached when the code matches one of the five listed models and also differs from
            // TITAN_SMART_TALK's code. The six views from tertiaryText to octonaryText each get
            // the same colour.
            TextView tertiaryText = CustomWatchFaceFragment.getBinding(this.fragment).tertiaryText;
            Resources tertiaryResources = this.fragment.getResources();
            Context tertiaryContext = this.fragment.getContext();
            tertiaryText.setTextColor(ResourcesCompat.getColor(tertiaryResources, colorRes, tertiaryContext != null ? tertiaryContext.getTheme() : null));
            TextView quaternaryText = CustomWatchFaceFragment.getBinding(this.fragment).quaternaryText;
            Resources quaternaryResources = this.fragment.getResources();
            Context quaternaryContext = this.fragment.getContext();
            quaternaryText.setTextColor(ResourcesCompat.getColor(quaternaryResources, colorRes, quaternaryContext != null ? quaternaryContext.getTheme() : null));
            TextView quinaryText = CustomWatchFaceFragment.getBinding(this.fragment).quinaryText;
            Resources quinaryResources = this.fragment.getResources();
            Context quinaryContext = this.fragment.getContext();
            quinaryText.setTextColor(ResourcesCompat.getColor(quinaryResources, colorRes, quinaryContext != null ? quinaryContext.getTheme() : null));
            TextView senaryText = CustomWatchFaceFragment.getBinding(this.fragment).senaryText;
            Resources senaryResources = this.fragment.getResources();
            Context senaryContext = this.fragment.getContext();
            senaryText.setTextColor(ResourcesCompat.getColor(senaryResources, colorRes, senaryContext != null ? senaryContext.getTheme() : null));
            TextView septenaryText = CustomWatchFaceFragment.getBinding(this.fragment).septenaryText;
            Resources septenaryResources = this.fragment.getResources();
            Context septenaryContext = this.fragment.getContext();
            septenaryText.setTextColor(ResourcesCompat.getColor(septenaryResources, colorRes, septenaryContext != null ? septenaryContext.getTheme() : null));
            TextView octonaryText = CustomWatchFaceFragment.getBinding(this.fragment).octonaryText;
            Resources octonaryResources = this.fragment.getResources();
            Context octonaryContext = this.fragment.getContext();
            octonaryText.setTextColor(ResourcesCompat.getColor(octonaryResources, colorRes, octonaryContext != null ? octonaryContext.getTheme() : null));
        }
    }
}
