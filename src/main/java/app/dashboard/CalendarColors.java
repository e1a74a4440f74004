/*
 * Maps each calendar event type to a colour theme attribute and resolves it against a context. It
 * also holds static range and selection values that MonthGridView2 writes and that every instance
 * shares.
 */
package app.dashboard;

import android.content.Context;

import app.sync2.AppHelpersKt;
import com.titan.smartworld.R;
import caldabex.reflex.callbacks.CalendarEventType;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class CalendarColors {

    /**
     * Start of the highlighted range, shared with rangeEnd. Every MonthGridView2 construction
     * overwrites both, and updateStatuses does too when it gets both ends.
     */
    public static Date rangeStart;

    public static Date rangeEnd;

    /**
     * Last position passed to MonthGridView2.updateStatuses.
     */
    public static int selectedIndex;

    public static final int getColorForType(final CalendarEventType type, final Context context) {
        Intrinsics.checkNotNullParameter(type, "type");
        final int colorAttr;
        switch (type) {
            case STEPS:
                colorAttr = R.attr.calendarStepsColor;
                break;
            case HEART_RATE:
                colorAttr = R.attr.calendarHeartRateColor;
                break;
            // SpO2, temperature and blood pressure share one attribute, so they render alike.
            case SPO2:
            case TEMPERATURE:
            case BLOOD_PRESSURE:
                colorAttr = R.attr.calendarSpo2Color;
                break;
            case STRESS:
                colorAttr = R.attr.calendarStressColor;
                break;
            case SLEEP:
                colorAttr = R.attr.calendarSleepColor;
                break;
            case MULTIPLE:
                colorAttr = R.attr.calendarMultipleEventColor;
                break;
            case NONE:
                colorAttr = R.attr.colorOnSecondary;
                break;
            case TASKS:
                colorAttr = R.attr.calendarTasksColor;
                break;
            case MULTI_SPORT:
                colorAttr = R.attr.calendarMultiSportColor;
                break;
            case MANY_MULTI_SPORTS:
                colorAttr = R.attr.calendarManyMultiSportColor;
                break;
            // Reached only for an enum constant with no case above. It throws rather than fall
            // back to a default.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // The attribute is resolved against the caller's theme, so one type can yield different
        // values under different themes.
        return AppHelpersKt.resolveThemeAttribute(context, colorAttr);
    }

}
