/*
 * Carries out one delayed step for the band-choosing screen, using the fragment and kind fixed at
 * construction. For kind 0 the fragment's selection decides between another pairing attempt and
 * sending the user to the unable-to-pair screen. Every other kind only tells the pager adapter
 * that its data changed.
 */
package app.callbacks;

import android.content.Context;

import app.adapters.BandAdapter;
import app.logging.Logger2;
import app.settings.MultiTypeDialog;
import caldabex.reflex.activity.OnboardingActivity;
import caldabex.reflex.fragment.ChooseBandFragment;

/**
 * Runnable for ChooseBandFragment: kind 0 retries pairing or gives up, any other kind refreshes the band helper.
 */
public final class BandPairingRetryTask implements Runnable {

    public final int kind;
    public final ChooseBandFragment fragment;

    public BandPairingRetryTask(ChooseBandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Only a selected position above 0 leads to another connectToBand call; 0 or a
                // negative value takes the give-up path below.
                if (fragment.getSelectedPosition() > 0) {
                    Logger2.log("BINDING retrying", null, 6);
                    fragment.connectToBand();
                    return;
                }
                Logger2.log("BINDING unable to pair", null, 6);
                MultiTypeDialog dialog = fragment.getLoadingDialog();
                if (dialog != null) {
                    dialog.dismissDialog();
                }
                // Navigation is skipped once the fragment has no context; the cast throws if the
                // host is not OnboardingActivity.
                Context context = fragment.getContext();
                if (context != null) {
                    ((OnboardingActivity) context).navigateChooseBandToUnablePair();
                }
                return;
            default:
                fragment.getPagerAdapter().notifyDataSetChanged();
                return;
        }
    }
}
