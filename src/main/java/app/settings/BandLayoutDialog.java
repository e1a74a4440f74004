/*
 * Non-cancelable bottom sheet that shows the band_layout_desc text, choosing the hand string from
 * the stored left-hand preference and setting a light font for the lead-in and a medium font
 * around the hand word. The session timer starts at construction. Pausing or dismissing logs the
 * elapsed seconds once and zeroes the timer, and resuming restarts it. Dismissing also notifies an
 * optional DismissListener.
 */
package app.settings;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.List;

import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.dashboard.data.ReflexPreferences;
import app.databinding.ControlBarBinding;
import app.logging.Analytics;
import app.media.StyledTypefaceSpan;
import app.sync.CommonUtils;
import app.util2.FormatHelper;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;

public final class BandLayoutDialog extends BaseBottomSheetDialog<ControlBarBinding> {
    public DismissListener dismissListener;
    public final Context context;
    /**
     * Read once from ReflexPreferences at construction, so later changes to the preference do not
     * reach an open dialog.
     */
    public boolean leftHand;
    public final Pausable lifecycleListener;
    /**
     * Start time of the running session, or 0 when none runs; 0 suppresses logging.
     */
    public long sessionStart;

    public BandLayoutDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.leftHand = ReflexPreferences.INSTANCE.isLeftHand();
        // Logs the time spent on the dialog while the host is paused and restarts the timer on resume
        this.lifecycleListener = new Pausable() {
            @Override
            public final void pause() {
                long start = BandLayoutDialog.this.sessionStart;
                if (start > 0L) {
                    Analytics.logEvent(start, "band_layout", CommonUtils.secondsSince(start));
                }
                BandLayoutDialog.this.sessionStart = 0L;
            }

            @Override
            public final void resume() {
                BandLayoutDialog.this.sessionStart = Clock.now();
            }
        };
        this.sessionStart = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);

        // Back press and outside touches cannot close the sheet, so only its own buttons can.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        super.binding = ControlBarBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        getBinding().actionButton.setOnClickListener(new BandLayoutClickListener(this, 0));
        getBinding().closeButton.setOnClickListener(new BandLayoutClickListener(this, 1));

        String left;
        // left is left_or_right when leftHand is set and right_or_left otherwise; s1 takes the
        // other string.
        if (this.leftHand) {
            left = context.getString(R.string.left_or_right);
        } else {
            left = context.getString(R.string.right_or_left);
        }

        String s1;
        if (this.leftHand) {
            s1 = context.getString(R.string.right_or_left);
        } else {
            s1 = context.getString(R.string.left_or_right);
        }

        String description = context.getString(R.string.band_layout_desc);
        String format = FormatHelper.formatArgs(new Object[]{left}, 1, description, "format(format, *args)");

        // leftList.get(0) is the formatted text before the first occurrence of left, and its
        // length is the prefix length used by both spans.
        final List leftList = StringsKt.split(format, new String[]{left}, false, 0);
        StringsKt.split(format, new String[]{s1}, false, 0);
        final SpannableString ss = new SpannableString(format);
        // The light span covers [0, prefix-1) and the medium span covers [prefix-1,
        // prefix+left+1). For example, a 10-char prefix and a 4-char left give 0..9 and 9..15, so
        // the medium span starts one character early and ends one character late. These offsets
        // need left to appear in the text with at least one character on each side.
        ss.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_light)), 0, ((String) leftList.get(0)).length() - 1, 33);
        ss.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_medium)), ((String) leftList.get(0)).length() - 1, ((String) leftList.get(0)).length() + left.length() + 1, 33);
        getBinding().statusText.setText(ss);
        View messageView = getBinding().statusText;
        messageView.setVisibility(0);
        // The dialog opens idle, with the loading views hidden and the action button enabled.
        this.hideLoading();
    }

    public final void dismiss() {
        // Logs only when a session is running, so a dismiss that follows a pause adds no second
        // event.
        long start = this.sessionStart;
        if (start > 0L) {
            Analytics.logEvent(start, "band_layout", CommonUtils.secondsSince(start));
        }

        getBottomSheetBuilder().dismiss();
        // Zeroing after dismissal keeps a later pause from logging the same session again.
        this.sessionStart = 0L;
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }

    }

    public final void hideLoading() {
        getBinding().loadingIcon.stopLoading();
        View loadingIcon = getBinding().loadingIcon;
        loadingIcon.setVisibility(8);
        View loadingContainer = getBinding().actionLayout;
        loadingContainer.setVisibility(8);
        getBinding().actionButton.setEnabled(true);
    }
}
