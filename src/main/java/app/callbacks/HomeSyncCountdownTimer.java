/*
 * Cycles a three-step syncing message on the home fragment's goals view every half second for up
 * to ten minutes. At the end it cancels the fragment's communication manager if one is set.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.titan.smartworld.R;

import caldabex.reflex.fragment.HomeFragment;

public final class HomeSyncCountdownTimer extends CountDownTimer {

    public final HomeFragment fragment;
    /**
     * Counts ticks over the timer's life and is never reset here, so tickCount % 3 steps through
     * the three messages in turn.
     */
    public int tickCount = 0;

    public HomeSyncCountdownTimer(HomeFragment fragment) {
        super(600000L, 500L); // 600s = 10min, tick every 500ms
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (tickCount % 3) {
            case 0:
                HomeFragment.getBinding(fragment).goalsView.setBandStatus(
                        fragment.getContext() != null ? fragment.getContext().getString(R.string.syncing_please_wait_dot_1) : null);
                break;
            case 1:
                HomeFragment.getBinding(fragment).goalsView.setBandStatus(
                        fragment.getContext() != null ? fragment.getContext().getString(R.string.syncing_please_wait_dot_2) : null);
                break;
            case 2:
                HomeFragment.getBinding(fragment).goalsView.setBandStatus(
                        fragment.getContext() != null ? fragment.getContext().getString(R.string.syncing_please_wait_dot_3) : null);
                break;
        }
        tickCount++;
    }

    @Override
    public void onFinish() {
        // communicationManager may be null, so cancel is called only when one exists.
        if (fragment.communicationManager != null) {
            fragment.communicationManager.cancel();
        }
    }
}
