/*
 * Runs the band search screen for a fixed time, cycling the caption through three dotted searching
 * strings on each tick. When time runs out it sets the plain searching caption, cancels the pulse
 * timer and the scan animation, and stops the scan. It then either shows an InfoDialogHolder wired
 * to SearchBandCallback, when more than one device was scanned, or navigates straight on.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import app.settings.InfoDialogHolder;
import caldabex.reflex.fragment.SearchBandFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCountdownTimer extends CountDownTimer {
    public final ObjectAnimator $scanAnimate;
    /**
     * Tick counter; its value modulo 3 picks the caption, so ticks 0, 1, 2, 3 show dot1, dot2,
     * dot3, dot1.
     */
    public int dotCount;
    public final SearchBandFragment fragment;

    public SearchCountdownTimer(SearchBandFragment searchBandFragment, ObjectAnimator objectAnimator) {
        // Total 10000 ms with a tick every 500 ms, so roughly twenty caption changes per search.
        super(10000L, 500L);
        this.fragment = searchBandFragment;
        this.$scanAnimate = objectAnimator;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.fragment.getBinding().captionView.setText(this.fragment.getString(R.string.searching));
        CountDownTimer countDownTimer = this.fragment.pulseTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.$scanAnimate.cancel();
        this.fragment.getViewModel().getCommunicationManager().stopScan();
        SearchBandFragment searchBandFragment = this.fragment;
        int deviceCount = searchBandFragment.getViewModel().scannedDevices.size();
        // Only more than one device opens the choice dialog; zero or one device goes straight to
        // navigateToNextScreen.
        if (deviceCount > 1) {
            // Any earlier dialog is dismissed before scanController is replaced.
            InfoDialogHolder infoDialogHolder = searchBandFragment.scanController;
            if (infoDialogHolder != null) {
                infoDialogHolder.dismissDialog();
            }
            Context context = searchBandFragment.getContext();
            if (context != null) {
                ConstraintLayout constraintLayout = searchBandFragment.getBinding().rootLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                searchBandFragment.scanController = new InfoDialogHolder(context, constraintLayout, 0);
            }
            InfoDialogHolder infoDialogHolder2 = searchBandFragment.scanController;
            if (infoDialogHolder2 != null) {
                infoDialogHolder2.actionListener = new SearchBandCallback(searchBandFragment);
            }
            if (infoDialogHolder2 != null) {
                infoDialogHolder2.showDialog();
                return;
            }
            return;
        }
        searchBandFragment.navigateToNextScreen();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        int i = this.dotCount;
        this.dotCount = i + 1;
        int i2 = i % 3;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    this.fragment.getBinding().captionView.setText(this.fragment.getString(R.string.searching_dot3));
                    return;
                }
                return;
            }
            this.fragment.getBinding().captionView.setText(this.fragment.getString(R.string.searching_dot2));
            return;
        }
        this.fragment.getBinding().captionView.setText(this.fragment.getString(R.string.searching_dot1));
    }
}
