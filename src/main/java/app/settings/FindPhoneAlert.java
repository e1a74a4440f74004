/*
 * Builds a bottom sheet from the sign-in layout that cannot be dismissed by an outside touch or by
 * cancelling, with two buttons wired to ActionButtonListener and, at start, the loading icon
 * stopped and the button row hidden. The time the sheet opens is kept in startTime.
 * GoogleFitTimerListener logs and zeroes it on pause and restarts it on resume, and closeAndLog
 * logs it one last time when the sheet is dismissed.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera2.Clock;
import app.databinding.SignInBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class FindPhoneAlert extends BaseBottomSheetDialog<SignInBinding> {
    public FindPhoneAlert(Context context, ViewGroup container) {
        this.timerListener = new GoogleFitTimerListener(this);
        this.startTime = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        // With both of these off, the sheet stays up until code dismisses it, as closeAndLog does.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);

        binding = SignInBinding.inflate(LayoutInflater.from(context), container, false);

        getBottomSheetBuilder().setContentView(getBinding().getRoot());

        getBinding().signInButton.setOnClickListener(new ActionButtonListener(this, 0));

        getBinding().backButton.setOnClickListener(new ActionButtonListener(this, 1));

        getBinding().signInButton.setEnabled(true);
        getBinding().loadingIcon.stop();

        View loadingIcon = getBinding().loadingIcon;
        Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
        loadingIcon.setVisibility(View.GONE);

        View loadingContainer = getBinding().buttonRow;
        Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
        loadingContainer.setVisibility(View.GONE);
    }

    public final GoogleFitTimerListener timerListener;
    public long startTime;

    public final void closeAndLog() {
        long j = this.startTime;
        if (j > 0) {
            Analytics.logDuration(j, "google_fit", CommonUtils.secondsSince(j));
        }
        getBottomSheetBuilder().dismiss();
        // Zeroing after logging means a later pause or a second close logs nothing more.
        this.startTime = 0;
    }
}
