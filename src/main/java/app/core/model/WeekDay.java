package app.core.model;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public enum WeekDay {
    SUNDAY(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6);

    public static final WeekDayCompanion Companion = new WeekDayCompanion();

    /**
     * The index is not stored. The code below uses ordinal(), which matches it only while the
     * constants keep this order.
     */
    WeekDay(int index) {}

    public static final class WeekDayCompanion {
        public final WeekDay fromIndex(int index) {
            switch (index) {
                case 1:
                    return WeekDay.MONDAY;
                case 2:
                    return WeekDay.TUESDAY;
                case 3:
                    return WeekDay.WEDNESDAY;
                case 4:
                    return WeekDay.THURSDAY;
                case 5:
                    return WeekDay.FRIDAY;
                case 6:
                    return WeekDay.SATURDAY;
                // This covers 0 and every out-of-range value, so fromIndex(7) and fromIndex(-1)
                // both give SUNDAY.
                default:
                    return WeekDay.SUNDAY;
            }
        }

        public final ArrayList<WeekDay> weekDaysStartingFrom(WeekDay weekDay) {
            Intrinsics.checkNotNullParameter(weekDay, "weekDay");
            ArrayList<app.core.model.WeekDay> weekDayList = new ArrayList<WeekDay>();
            // Get the index of the provided weekDay
            int startIndex = weekDay.ordinal();
            // Add days starting from the provided weekDay to the end of the week (SATURDAY)
            for (int i = startIndex; i < 7; i++) {
                weekDayList.add(fromIndex(i));
            }
            // Add days from the beginning of the week (SUNDAY) up to, but excluding, the provided weekDay
            if (startIndex - 1 < 0) {
            } else {
                for (int i = 0; i < startIndex; i++) {
                    weekDayList.add(fromIndex(i));
                }
            }
            // The result is always seven distinct days. For example, WEDNESDAY gives WEDNESDAY to
            // SATURDAY, then SUNDAY to TUESDAY.
            return weekDayList;
        }
    }
}
