/*
 * Click listener for the period-length step of a cycle setup flow; the type picks the action. Back
 * navigates up. The picker action fills and shows the day wheel at the saved index, parses the
 * selected entry as defaultPeriodLength and schedules two of the fragment's runnables. Skip stores
 * a period length of 5 and save stores defaultPeriodLength. Both write it into the WomenHealthInfo
 * in SecurePrefs, then go on to the cycle duration screen.
 */
package app.callbacks;

import android.view.View;

import app.databinding.PersonalInfoPickerBinding;
import caldabex.reflex.fragment.MyCyclePeriodLengthFragment;
import app.dashboard.data.SecurePrefs;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import titan.commons.WomenHealthInfo;

public final class MyCyclePeriodLengthClickListener implements View.OnClickListener {
    // Selects the clicked control: back, open picker, skip or save.
    public final int type;

    public final MyCyclePeriodLengthFragment fragment;

    public MyCyclePeriodLengthClickListener(MyCyclePeriodLengthFragment myCyclePeriodLengthFragment, int i) {
        this.type = i;
        this.fragment = myCyclePeriodLengthFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MyCyclePeriodLengthFragment myCyclePeriodLengthFragment = this.fragment;
                int i = MyCyclePeriodLengthFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCyclePeriodLengthFragment, "this$0");
                NavHostFragment.findNavController(myCyclePeriodLengthFragment).navigateUp();
                return;
            case 1:
                MyCyclePeriodLengthFragment myCyclePeriodLengthFragment2 = this.fragment;
                int i2 = MyCyclePeriodLengthFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCyclePeriodLengthFragment2, "this$0");
                ((PersonalInfoPickerBinding) myCyclePeriodLengthFragment2.getBinding()).wheelDay.setData(myCyclePeriodLengthFragment2.durationList);
                View wheelDay = ((PersonalInfoPickerBinding) myCyclePeriodLengthFragment2.getBinding()).wheelDay;
                Intrinsics.checkNotNullExpressionValue(wheelDay, "binding.wheelDay");
                wheelDay.setVisibility(0);
                ((PersonalInfoPickerBinding) myCyclePeriodLengthFragment2.getBinding()).wheelDay.setSelectedItemPosition(myCyclePeriodLengthFragment2.selectedPeriodIndex, false);
                // The value is read back from the wheel's current position after selecting it.
                // Each durationList entry must be a numeric string, or parseInt throws
                // NumberFormatException; for example, entry "5" sets defaultPeriodLength to 5.
                Object obj = myCyclePeriodLengthFragment2.durationList.get(((PersonalInfoPickerBinding) myCyclePeriodLengthFragment2.getBinding()).wheelDay.getCurrentItemPosition());
                Intrinsics.checkNotNullExpressionValue(obj, "durationList[binding.wheelDay.currentItemPosition]");
                myCyclePeriodLengthFragment2.defaultPeriodLength = Integer.parseInt((String) obj);
                // Both runnables go on the fragment's handler, running 100 ms and 1500 ms later,
                // in that order.
                myCyclePeriodLengthFragment2.handler.postDelayed(myCyclePeriodLengthFragment2.onPeriodIncrementClickListener, 100);
                myCyclePeriodLengthFragment2.handler.postDelayed(myCyclePeriodLengthFragment2.onPeriodDecrementClickListener, 1500);
                return;
            case 2:
                MyCyclePeriodLengthFragment myCyclePeriodLengthFragment3 = this.fragment;
                int i3 = MyCyclePeriodLengthFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCyclePeriodLengthFragment3, "this$0");
                SecurePrefs instance = SecurePrefs.INSTANCE;
                // Read, change, write back: only the period length is set on the stored info, and
                // the other entered fields are kept.
                WomenHealthInfo womenHealthEnteredData = instance.getWomenHealthEnteredData();
                womenHealthEnteredData.setPl(5);
                instance.setWomenHealthEnteredData(womenHealthEnteredData);
                myCyclePeriodLengthFragment3.navigateToCycleDuration();
                return;
            default:
                MyCyclePeriodLengthFragment myCyclePeriodLengthFragment4 = this.fragment;
                int i4 = MyCyclePeriodLengthFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myCyclePeriodLengthFragment4, "this$0");
                SecurePrefs instance2 = SecurePrefs.INSTANCE;
                WomenHealthInfo womenHealthEnteredData2 = instance2.getWomenHealthEnteredData();
                // Holds the value the picker action last parsed, or whatever the fragment held
                // before if the picker was never opened.
                womenHealthEnteredData2.setPl(myCyclePeriodLengthFragment4.defaultPeriodLength);
                instance2.setWomenHealthEnteredData(womenHealthEnteredData2);
                myCyclePeriodLengthFragment4.navigateToCycleDuration();
                return;
        }
    }
}
