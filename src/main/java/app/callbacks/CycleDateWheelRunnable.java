/*
 * Applies and mirrors wheel selections for a last-period date picker, with kind choosing the work
 * in run. Kinds 0 and 1 read the day or month wheel, write the result into the fragment's
 * selectedDate, update a label and hide that wheel. Kind 2 and any other value go the other way
 * and move a wheel to match selectedDate. selectedDate is the shared state that every kind reads
 * or writes.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.PersonalInfoBinding2;
import app.util2.CommonUtils;

import caldabex.reflex.fragment.MyCycleLastPeriodDateFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CycleDateWheelRunnable implements Runnable {

    public final int kind;
    public final MyCycleLastPeriodDateFragment fragment;

    public CycleDateWheelRunnable(MyCycleLastPeriodDateFragment myCycleLastPeriodDateFragment, int kind) {
        this.kind = kind;
        this.fragment = myCycleLastPeriodDateFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Wheel positions start at 0 and days at 1, so position 0 becomes day 1. Field 5
                // is Calendar.DAY_OF_MONTH; a Calendar is lenient by default, so a day beyond the
                // month's end rolls forward, as with position 30 in April giving May 1.
                int currentItemPosition = ((PersonalInfoBinding2) this.fragment.getBinding()).heightPicker.getCurrentItemPosition() + 1;
                Intrinsics.checkNotNullParameter(this.fragment.selectedDate, "<this>");
                Calendar instance = Calendar.getInstance();
                instance.setTime(this.fragment.selectedDate);
                instance.set(5, currentItemPosition);
                Date time = instance.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "selectedDate.asCalendar(\u2026lectedDay)\n        }.time");
                this.fragment.selectedDate = time;
                ((PersonalInfoBinding2) this.fragment.getBinding()).heading.setText(String.valueOf(currentItemPosition));
                View view = ((PersonalInfoBinding2) this.fragment.getBinding()).heightPicker;
                Intrinsics.checkNotNullExpressionValue(view, "binding.wheelDay");
                // 8 is View.GONE, so the day wheel is removed from the layout once a day is
                // chosen.
                view.setVisibility(8);
                return;
            case 1:
                int monthPosition = ((PersonalInfoBinding2) this.fragment.getBinding()).weightPicker.getCurrentItemPosition();
                Intrinsics.checkNotNullParameter(this.fragment.selectedDate, "<this>");
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTime(this.fragment.selectedDate);
                // Example: from January 31 with position 1, the day is first set to 1 so the month
                // change cannot roll over. Then February is set, and the day becomes 28, or 29 in
                // a leap year.
                int keptDay = monthCalendar.get(5);
                monthCalendar.set(5, 1);
                // Field 2 is Calendar.MONTH, which starts at 0, so the position is used as is. The
                // day is kept where the month has it, else the month's last day is used.
                monthCalendar.set(2, monthPosition);
                monthCalendar.set(5, Math.min(keptDay, monthCalendar.getActualMaximum(5)));
                Date monthTime = monthCalendar.getTime();
                Intrinsics.checkNotNullExpressionValue(monthTime, "selectedDate.asCalendar(\u2026ctedMonth)\n        }.time");
                this.fragment.selectedDate = monthTime;
                TextView textView = ((PersonalInfoBinding2) this.fragment.getBinding()).caption;
                // The label uses a fresh calendar set to day 1, so setting the month never
                // overflows. (monthPosition + 1) - 1 equals monthPosition, and the name is
                // formatted in English whatever the device locale.
                Calendar labelCalendar = Calendar.getInstance();
                DateFormat monthDate = new SimpleDateFormat("MMM", Locale.ENGLISH);
                labelCalendar.set(5, 1);
                labelCalendar.set(2, (monthPosition + 1) - 1);
                String monthText = monthDate.format(labelCalendar.getTime());
                Intrinsics.checkNotNullExpressionValue(monthText, "monthDate.format(c.time)");
                textView.setText(monthText);
                View monthWheel = ((PersonalInfoBinding2) this.fragment.getBinding()).weightPicker;
                Intrinsics.checkNotNullExpressionValue(monthWheel, "binding.wheelMonth");
                monthWheel.setVisibility(8);
                // Runs after selectedDate has been updated, so it sees the new month.
                this.fragment.populateDateSpinners();
                return;
            case 2:
                ((PersonalInfoBinding2) this.fragment.getBinding()).heightPicker.setSelectedItemPosition(CommonUtils.dayOfMonth(this.fragment.selectedDate) - 1, false);
                return;
            default:
                ((PersonalInfoBinding2) this.fragment.getBinding()).weightPicker.setSelectedItemPosition(CommonUtils.monthOfYear(this.fragment.selectedDate) - 1, false);
                return;
        }
    }
}
