/*
 * Feeds one month of fetched health data into local storage and then refreshes the calendar. Each
 * onChanged call casts the value to Resource and branches on its status. On SUCCESS it passes
 * resource.data, the fixed date and TimeScale.MONTH to the DataSaveHelper method for the chosen
 * kind, along with a callback built from isYearView, activity and index. The ERROR path does the
 * year-or-day reload itself. All fields are fixed at construction, so one instance handles
 * repeated emissions with the same arguments.
 */
package caldabex.reflex.callbacks;

import androidx.lifecycle.Observer;
import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import caldabex.reflex.activity.CalendarActivity;
import app.model.TimeScale;

import java.util.Date;

/**
 * Observes one month's Resource for the kind chosen by variant: 0 stress, 1 heart rate, 2 sleep,
 * 3 steps, 4 multi-sport, 5 tasks, 6 SpO2, 7 body temperature, and any other value blood
 * pressure. SUCCESS saves the data for date at MONTH scale, and its callback then reloads the
 * view. ERROR reloads directly with the same arguments, so the view refreshes even when the fetch
 * fails. Every other status is ignored.
 */
public final class MonthSyncObserver implements Observer {
    public final int variant;
    public final Date date;
    public final boolean isYearView;
    public final CalendarActivity activity;
    public final int index;

    /**
     * The parameter order differs from the field order: the fifth argument is the variant and the
     * fourth is the index. For example, MonthSyncObserver(d, true, a, 3, 6) handles SpO2 for index
     * 3 in the year view.
     */
    public MonthSyncObserver(Date date, boolean z, CalendarActivity calendarActivity, int i, int i2) {
        this.variant = i2;
        this.date = date;
        this.isYearView = z;
        this.activity = calendarActivity;
        this.index = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.variant;
        CalendarActivity calendarActivity = this.activity;
        int i2 = this.index;
        Date date = this.date;
        boolean z = this.isYearView;
        // All nine cases share one shape: build the callback, then branch on status. Only the save
        // method and the callback class change from case to case.
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                DataSaveHelper dataSaveHelper = DataSaveHelper.INSTANCE;
                TimeScale timeScale = TimeScale.MONTH;
                // The callback is built before the status is checked, and it receives the same
                // three values that the ERROR branch uses.
                CalendarUpdateCallback2 calendarUpdateCallback2 = new CalendarUpdateCallback2(z, calendarActivity, i2);
                Resource.Status2 status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // resource.data must be a com.google.gson.JsonArray (or null), otherwise the
                        // cast throws.
                        dataSaveHelper.processStressData((com.google.gson.JsonArray) resource.data, date, timeScale, calendarUpdateCallback2);
                        return;
                    case ERROR:
                        // The year view reloads the month list with false, and any other view
                        // reloads the day list with true. This matches what
                        // CalendarUpdateCallback2 does once the save finishes.
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 1:
                Resource resource2 = (Resource) obj;
                DataSaveHelper dataSaveHelper2 = DataSaveHelper.INSTANCE;
                TimeScale timeScale2 = TimeScale.MONTH;
                // CalendarRefreshCallback4 performs the same year-or-day reload as the ERROR
                // branch below, but only after processHeartData has run.
                CalendarRefreshCallback4 calendarRefreshCallback4 = new CalendarRefreshCallback4(z, calendarActivity, i2);
                Resource.Status2 status2 = resource2.status;
                switch (status2) {
                    case SUCCESS:
                        // The heart data must also arrive as a JsonArray or null, otherwise the
                        // cast throws ClassCastException before anything is saved.
                        dataSaveHelper2.processHeartData((com.google.gson.JsonArray) resource2.data, date, timeScale2, calendarRefreshCallback4);
                        return;
                    case ERROR:
                        // A failed heart fetch still reloads at once with the same index, so the
                        // view never waits on a save that did not happen.
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 2:
                Resource resource3 = (Resource) obj;
                DataSaveHelper dataSaveHelper3 = DataSaveHelper.INSTANCE;
                TimeScale timeScale3 = TimeScale.MONTH;
                // calendarDayAction gets the same isYearView, activity and index that every other
                // case passes to its callback.
                CalendarDayAction calendarDayAction = new CalendarDayAction(z, calendarActivity, i2);
                Resource.Status2 status3 = resource3.status;
                switch (status3) {
                    case SUCCESS:
                        // processSleepData receives the observer's fixed date and the MONTH scale,
                        // with calendarDayAction as its completion callback.
                        dataSaveHelper3.processSleepData((com.google.gson.JsonArray) resource3.data, date, timeScale3, calendarDayAction);
                        return;
                    case ERROR:
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 3:
                Resource resource4 = (Resource) obj;
                DataSaveHelper dataSaveHelper4 = DataSaveHelper.INSTANCE;
                TimeScale timeScale4 = TimeScale.MONTH;
                // The steps kind uses calendarMonthAction as the callback handed to the save.
                CalendarMonthAction calendarMonthAction = new CalendarMonthAction(z, calendarActivity, i2);
                Resource.Status2 status4 = resource4.status;
                switch (status4) {
                    case SUCCESS:
                        // Steps data is saved through processFitnessData, with the same date and
                        // MONTH scale as every other kind.
                        dataSaveHelper4.processFitnessData((com.google.gson.JsonArray) resource4.data, date, timeScale4, calendarMonthAction);
                        return;
                    case ERROR:
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 4:
                Resource resource5 = (Resource) obj;
                DataSaveHelper dataSaveHelper5 = DataSaveHelper.INSTANCE;
                TimeScale timeScale5 = TimeScale.MONTH;
                // The multi-sport kind pairs processMultiSportData with calendarEventAction.
                CalendarEventAction calendarEventAction = new CalendarEventAction(z, calendarActivity, i2);
                Resource.Status2 status5 = resource5.status;
                switch (status5) {
                    case SUCCESS:
                        dataSaveHelper5.processMultiSportData((com.google.gson.JsonArray) resource5.data, date, timeScale5, calendarEventAction);
                        return;
                    case ERROR:
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 5:
                Resource resource6 = (Resource) obj;
                DataSaveHelper dataSaveHelper6 = DataSaveHelper.INSTANCE;
                TimeScale timeScale6 = TimeScale.MONTH;
                // A JsonArray delivered for this kind fails the JsonObject cast below with
                // ClassCastException, and no reload follows.
                CalendarSelectAction calendarSelectAction = new CalendarSelectAction(z, calendarActivity, i2);
                Resource.Status2 status6 = resource6.status;
                switch (status6) {
                    case SUCCESS:
                        // Cycle event data is cast to com.google.gson.JsonObject, not e_2 as for every
                        // other kind. A change to its payload type must also be made here.
                        dataSaveHelper6.processTasksData((com.google.gson.JsonObject) resource6.data, date, timeScale6, calendarSelectAction);
                        return;
                    case ERROR:
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 6:
                Resource resource7 = (Resource) obj;
                DataSaveHelper dataSaveHelper7 = DataSaveHelper.INSTANCE;
                TimeScale timeScale7 = TimeScale.MONTH;
                // SpO2 uses calendarToggleAction as the callback that processSpo2Data receives.
                CalendarToggleAction calendarToggleAction = new CalendarToggleAction(z, calendarActivity, i2);
                Resource.Status2 status7 = resource7.status;
                switch (status7) {
                    case SUCCESS:
                        dataSaveHelper7.processSpo2Data((com.google.gson.JsonArray) resource7.data, date, timeScale7, calendarToggleAction);
                        return;
                    case ERROR:
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            case 7:
                Resource resource8 = (Resource) obj;
                DataSaveHelper dataSaveHelper8 = DataSaveHelper.INSTANCE;
                TimeScale timeScale8 = TimeScale.MONTH;
                // Body temperature pairs processTemperatureData with calendarToggleListener.
                CalendarToggleListener calendarToggleListener = new CalendarToggleListener(z, calendarActivity, i2);
                Resource.Status2 status8 = resource8.status;
                switch (status8) {
                    case SUCCESS:
                        dataSaveHelper8.processTemperatureData((com.google.gson.JsonArray) resource8.data, date, timeScale8, calendarToggleListener);
                        return;
                    case ERROR:
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
            // Values such as 8 or -1 both land here and are handled as blood pressure.
            default:
                Resource resource9 = (Resource) obj;
                DataSaveHelper dataSaveHelper9 = DataSaveHelper.INSTANCE;
                TimeScale timeScale9 = TimeScale.MONTH;
                // calendarDayToggleListener is the callback for the blood pressure save.
                CalendarDayToggleListener calendarDayToggleListener = new CalendarDayToggleListener(z, calendarActivity, i2);
                Resource.Status2 status9 = resource9.status;
                switch (status9) {
                    case SUCCESS:
                        dataSaveHelper9.processBloodPressureData((com.google.gson.JsonArray) resource9.data, date, timeScale9, calendarDayToggleListener);
                        return;
                    case ERROR:
                        // The ERROR reload here is the same one every other kind performs.
                        if (z) {
                            calendarActivity.getMonthEventsList(i2, false);
                            return;
                        } else {
                            calendarActivity.getDayEventsList(i2, true);
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
