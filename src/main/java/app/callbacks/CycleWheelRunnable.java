/*
 * Runnable for the cycle-length picker: kind 0 commits the wheel's current entry, and any other
 * kind moves the wheel to a stored position.
 */
package app.callbacks;

import android.view.View;

import app.databinding.PersonalInfoBinding;
import caldabex.reflex.fragment.MyCycleCycleLengthFragment;

public final class CycleWheelRunnable implements Runnable {

    public final int kind;
    public final MyCycleCycleLengthFragment fragment;

    public CycleWheelRunnable(MyCycleCycleLengthFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The entry under the wheel's current position is parsed as an int, so an entry
                // that is not a number makes parseInt throw.
                fragment.defaultCycleLength = Integer.parseInt(fragment.cycleLengths.get(((PersonalInfoBinding) fragment.getBinding()).wheelPicker.getCurrentItemPosition()));
                ((PersonalInfoBinding) fragment.getBinding()).titleView.setText(String.valueOf(fragment.defaultCycleLength));
                ((PersonalInfoBinding) fragment.getBinding()).wheelPicker.setVisibility(View.GONE);
                return;
            default:
                ((PersonalInfoBinding) fragment.getBinding()).wheelPicker.setSelectedItemPosition(fragment.defaultPeriodLength);
                return;
        }
    }
}
