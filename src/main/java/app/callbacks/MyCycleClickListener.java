/*
 * Click handler for the cycle-length screen, with kind choosing the action. Kind 0 goes back, kind
 * 1 opens the length wheel and schedules the fragment's two runnables, kind 2 saves a new cycle
 * length after moving the stored cycle start, and any other kind saves directly. The save paths
 * need a network connection and otherwise show the offline alert. Kind 2 reads and rewrites the
 * WomenHealthInfo kept in SecurePrefs, so the stored start date and length change before
 * saveCycleLength runs.
 */
package app.callbacks;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

import app.dashboard.data.SecurePrefs;
import app.databinding.PersonalInfoBinding;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import caldabex.reflex.fragment.MyCycleCycleLengthFragment;
import titan.commons.WomenHealthInfo;

import java.util.Calendar;
import java.util.Date;

public final class MyCycleClickListener implements View.OnClickListener {

    public final int kind;
    public final MyCycleCycleLengthFragment fragment;

    public MyCycleClickListener(MyCycleCycleLengthFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                ((PersonalInfoBinding) fragment.getBinding()).wheelPicker.setData(fragment.cycleLengths);
                ((PersonalInfoBinding) fragment.getBinding()).wheelPicker.setVisibility(View.VISIBLE);
                // Reading the wheel's current entry right after showing it sets defaultCycleLength
                // even if the user never scrolls.
                fragment.defaultCycleLength = Integer.parseInt(fragment.cycleLengths.get(((PersonalInfoBinding) fragment.getBinding()).wheelPicker.getCurrentItemPosition()));
                fragment.handler.postDelayed(fragment.onCycleIncrementClickListener, 100L);
                fragment.handler.postDelayed(fragment.onCycleDecrementClickListener, 3000L);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (AppHelpersKt.isNetworkConnected(fragment.getContext())) {
                    int cl = fragment.defaultCycleLength;
                    SecurePrefs secureDataPrefHelper = SecurePrefs.INSTANCE;
                    // The stored record gets the new length in place, so the loop below steps by
                    // the new value, not the old one.
                    WomenHealthInfo womenHealthInfo = secureDataPrefHelper.getWomenHealthEnteredData();
                    womenHealthInfo.setCl(cl);
                    Calendar calendar = Calendar.getInstance();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                    Date date = new Date(womenHealthInfo.getDate());
                    // The start date is rebuilt as local midnight; Calendar months count from 0,
                    // so one is subtracted from monthOfYear.
                    calendar.set(CommonUtils.yearOf(date), CommonUtils.monthOfYear(new Date(womenHealthInfo.getDate())) - 1, CommonUtils.dayOfMonth(new Date(womenHealthInfo.getDate())), 0, 0, 0);
                    // Field 14 is Calendar.MILLISECOND; zeroing it makes the two midnights compare
                    // equal when they fall on the same day.
                    calendar.set(14, 0);
                    Calendar calendarCurrent = Calendar.getInstance();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendarCurrent, "getInstance()");
                    // Today at local midnight, built the same way so the comparison below is
                    // exact.
                    calendarCurrent.set(CommonUtils.yearOf(new Date()), CommonUtils.monthOfYear(new Date()) - 1, CommonUtils.dayOfMonth(new Date()), 0, 0, 0);
                    calendarCurrent.set(14, 0);
                    // When the stored start date is today, the stored record is written back with
                    // the chosen length and the length is saved.
                    if (calendar.getTimeInMillis() == calendarCurrent.getTimeInMillis()) {
                        womenHealthInfo = secureDataPrefHelper.getWomenHealthEnteredData();
                        womenHealthInfo.setCl(cl);
                        secureDataPrefHelper.setWomenHealthEnteredData(womenHealthInfo);
                        fragment.saveCycleLength();
                        return;
                    }

                    // move to the start of the cycle that contains today
                    while (calendar.getTimeInMillis() <= calendarCurrent.getTimeInMillis()) {
                        // Field 5 is Calendar.DATE, so each pass adds one cycle length in days.
                        calendar.add(5, womenHealthInfo.getCl());
                    }
                    // Example with cycle 28 and start on day 1: if today is day 40, the loop
                    // reaches day 57 and this step gives day 29. If today is day 29, the result is
                    // day 29. A future start date also moves back one cycle.
                    calendar.add(5, -womenHealthInfo.getCl());
                    Date time = calendar.getTime();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
                    // The new record keeps the stored period length and the new cycle length, with
                    // the date set to the start of the day found above.
                    WomenHealthInfo newHealthInfo = new WomenHealthInfo(CommonUtils.startOfDay(time)
                            .getTime(), womenHealthInfo.getCl(), womenHealthInfo.getPl());
                    secureDataPrefHelper.setWomenHealthEnteredData(newHealthInfo);
                    // saveCycleLength runs only after SecurePrefs holds the updated record.
                    fragment.saveCycleLength();
                } else {
                    // Without a network nothing is stored, neither the length nor the start date.
                    fragment.showOfflineAlert();
                }
                return;
            default:
                // Other kinds save the length without touching the stored cycle start.
                if (AppHelpersKt.isNetworkConnected(fragment.getContext())) {
                    fragment.saveCycleLength();
                } else {
                    fragment.showOfflineAlert();
                }
                return;
        }
    }
}
