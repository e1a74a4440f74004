/*
 * Runnable posted against a MyCyclePeriodLengthFragment, where kind picks one of two actions on
 * the period-length wheel. Kind 0 commits the wheel's current choice: it reads the option string
 * at the wheel position, stores it as defaultPeriodLength, shows it in the title and hides the
 * wheel. Any other kind only moves the wheel back to the fragment's selectedPeriodIndex.
 */
package app.callbacks;

import android.view.View;

import caldabex.reflex.fragment.MyCyclePeriodLengthFragment;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.PersonalInfoPickerBinding;

public final class CyclePeriodRunnable implements Runnable {
    public final int kind;
    public final MyCyclePeriodLengthFragment fragment;

    public CyclePeriodRunnable(MyCyclePeriodLengthFragment myCyclePeriodLengthFragment, int i) {
        this.kind = i;
        this.fragment = myCyclePeriodLengthFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyCyclePeriodLengthFragment myCyclePeriodLengthFragment = this.fragment;
                int i = MyCyclePeriodLengthFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCyclePeriodLengthFragment, "this$0");
                // The wheel position indexes periodLengthOptions, so the wheel and the list must
                // hold the same items in the same order; a position outside the list makes get
                // throw.
                Object item = myCyclePeriodLengthFragment.periodLengthOptions.get(((PersonalInfoPickerBinding) myCyclePeriodLengthFragment.getBinding()).wheelDay.getCurrentItemPosition());
                Intrinsics.checkNotNullExpressionValue(item, "durationList[binding.wheelDay.currentItemPosition]");
                // Options are stored as strings; parseInt throws NumberFormatException unless the
                // entry is a plain integer such as "5".
                myCyclePeriodLengthFragment.defaultPeriodLength = Integer.parseInt((String) item);
                ((PersonalInfoPickerBinding) myCyclePeriodLengthFragment.getBinding()).titleView.setText(String.valueOf(myCyclePeriodLengthFragment.defaultPeriodLength));
                View view = ((PersonalInfoPickerBinding) myCyclePeriodLengthFragment.getBinding()).wheelDay;
                Intrinsics.checkNotNullExpressionValue(view, "binding.wheelDay");
                // 8 is View.GONE, so the wheel also gives up its layout space once a length is
                // chosen.
                view.setVisibility(8);
                return;
            }
            default: {
                MyCyclePeriodLengthFragment myCyclePeriodLengthFragment2 = this.fragment;
                int i2 = MyCyclePeriodLengthFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCyclePeriodLengthFragment2, "this$0");
                ((PersonalInfoPickerBinding) myCyclePeriodLengthFragment2.getBinding()).wheelDay.setSelectedItemPosition(myCyclePeriodLengthFragment2.selectedPeriodIndex, false);
                return;
            }
        }
    }
}
