/*
 * Applies the vertical placement chosen in a radio group to the custom watch face editor. It reads
 * the checked button's label and compares it with the "above" string. On a match, both overlay
 * layouts move to the top and the fragment records TOP with isFlipped true. Otherwise they move to
 * the bottom and the fragment records BOTTOM with false.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.titan.smartworld.R;

import caldabex.reflex.fragment.CustomWatchFaceFragment;

import kotlin.jvm.internal.Intrinsics;
import app.settings.VerticalPosition;
import app.databinding.FilterDialogBinding;

public final class ImagePositionListener implements RadioGroup.OnCheckedChangeListener
{
    public final CustomWatchFaceFragment fragment;

    public ImagePositionListener(final CustomWatchFaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final CustomWatchFaceFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
        final Activity activity = this$0.getActivity();
        TextView radioButton;
        CharSequence text;
        // The button is looked up through the activity. A detached fragment or a missing view
        // leaves text null.
        if (activity != null && (radioButton = (RadioButton)activity.findViewById(checkedId)) != null) {
            text = radioButton.getText();
        }
        else {
            text = null;
        }
        // A null label becomes the string "null" here, so unless the above label is literally
        // "null" the bottom branch runs.
        final String value = String.valueOf(text);
        // -2 is WRAP_CONTENT. The footer and bottom layouts each get their own params, so their
        // gravities stay independent.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        boolean above;
        if (Intrinsics.areEqual((Object)value, (Object)this$0.getString(R.string.above))) {
            // 49 is Gravity.TOP | CENTER_HORIZONTAL (48 + 1). The 8388661 below is TOP | END.
            layoutParams.gravity = 49;
            ((FilterDialogBinding)this$0.getBinding()).footerLayout.setLayoutParams(layoutParams);
            layoutParams2.gravity = 8388661;
            ((FilterDialogBinding)this$0.getBinding()).bottomLayout.setLayoutParams(layoutParams2);
            this$0.colorSettings.position = VerticalPosition.TOP;
            above = true;
        }
        else {
            // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL (80 + 1). The 8388693 below is BOTTOM |
            // END.
            layoutParams.gravity = 81;
            ((FilterDialogBinding)this$0.getBinding()).footerLayout.setLayoutParams(layoutParams);
            layoutParams2.gravity = 8388693;
            ((FilterDialogBinding)this$0.getBinding()).bottomLayout.setLayoutParams(layoutParams2);
            this$0.colorSettings.position = VerticalPosition.BOTTOM;
            above = false;
        }
        this$0.isFlipped = above;
    }
}
