/*
 * Receives a month's fetched health data and either saves it or reports the failure to the
 * calendar screen. Each observer is fixed to one data kind, one month date and one
 * CalendarActivity, and onChanged casts the value to Resource and acts on its status. On success
 * the JsonArray payload goes to the matching DataSaveHelper process method at month scale,
 * together with a kind-specific callback built from the activity. On error the activity's
 * onPendingRequestDone is called, and any other status is ignored, so the observer can be notified
 * several times before a final result.
 */
package caldabex.reflex.callbacks;

import androidx.lifecycle.Observer;

import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.model.TimeScale;

import com.google.gson.JsonArray;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Date;

/**
 * Handles one month's fetch result. type picks the kind: 0 stress, 1 sleep, 2 SpO2, 3 blood
 * pressure, 4 multi-sport, 5 body temperature, 6 heart rate, and any other value steps.
 */
public final class CalendarObserver implements Observer {
    /**
     * Picks the onChanged branch and is set once by the creator; for example the month-sync
     * coroutines pass 1 for sleep, 6 for heart rate, 0 for stress and 7 for steps.
     */
    public final int type;
    /**
     * The month being synced, passed unchanged to the save call.
     */
    public final Date date;
    /**
     * Screen that receives error reports and from which each save callback is built.
     */
    public final CalendarActivity activity;

    public CalendarObserver(Date date, CalendarActivity calendarActivity, int type) {
        this.type = type;
        this.date = date;
        this.activity = calendarActivity;
    }

    /**
     * A value that is not a Resource throws ClassCastException before any branch runs, and a null
     * value throws NullPointerException when its status is read.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // Every case has the same shape; only the DataSaveHelper method, the callback class
            // and, for steps, the error flag differ.
            case 0: {
                Date date = this.date;
                CalendarActivity calendarActivity = this.activity;
                Resource resource = (Resource) obj;
                Resource.Status2 status = resource.status;
                // Any status other than SUCCESS or ERROR returns without touching the activity, so
                // nothing is reported until one of those two arrives.
                switch (status) {
                    case SUCCESS:
                        // The data is cast to JsonArray, so a payload of any other type throws
                        // here. It is saved at month scale, and the save callback gets the
                        // activity.
                        DataSaveHelper.INSTANCE.processStressData((JsonArray) resource.data, date, TimeScale.MONTH, new CalendarReloadCallback2(calendarActivity));
                        return;
                    case ERROR:
                        // Errors for this kind pass true, and success makes no
                        // onPendingRequestDone call anywhere in this class.
                        calendarActivity.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            case 1: {
                Date date2 = this.date;
                CalendarActivity calendarActivity2 = this.activity;
                Resource resource2 = (Resource) obj;

                Resource.Status2 status2 = resource2.status;
                switch (status2) {
                    case SUCCESS:
                        // Sleep pairs with CalendarSyncCallback; each kind has its own callback
                        // class, so a new kind needs its own case here.
                        DataSaveHelper.INSTANCE.processSleepData((JsonArray) resource2.data, date2, TimeScale.MONTH, new CalendarSyncCallback(calendarActivity2));
                        return;
                    case ERROR:
                        calendarActivity2.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            case 2: {
                Date date3 = this.date;
                CalendarActivity calendarActivity3 = this.activity;
                Resource resource3 = (Resource) obj;

                Resource.Status2 status3 = resource3.status;
                switch (status3) {
                    case SUCCESS:
                        DataSaveHelper.INSTANCE.processSpo2Data((JsonArray) resource3.data, date3, TimeScale.MONTH, new CalendarRefreshCallback2(calendarActivity3));
                        return;
                    case ERROR:
                        calendarActivity3.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            case 3: {
                Date date4 = this.date;
                CalendarActivity calendarActivity4 = this.activity;
                Resource resource4 = (Resource) obj;

                Resource.Status2 status4 = resource4.status;
                switch (status4) {
                    case SUCCESS:
                        // Blood pressure uses CalendarRefreshCallback while multi-sport uses
                        // CalendarRefreshCallback3, so swapping them changes which callback each
                        // save reports to.
                        DataSaveHelper.INSTANCE.processBloodPressureData((JsonArray) resource4.data, date4, TimeScale.MONTH, new CalendarRefreshCallback(calendarActivity4));
                        return;
                    case ERROR:
                        calendarActivity4.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            case 4: {
                Date date5 = this.date;
                CalendarActivity calendarActivity5 = this.activity;
                Resource resource5 = (Resource) obj;

                Resource.Status2 status5 = resource5.status;
                switch (status5) {
                    case SUCCESS:
                        DataSaveHelper.INSTANCE.processMultiSportData((JsonArray) resource5.data, date5, TimeScale.MONTH, new CalendarRefreshCallback3(calendarActivity5));
                        return;
                    case ERROR:
                        calendarActivity5.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            case 5: {
                Date date6 = this.date;
                CalendarActivity calendarActivity6 = this.activity;
                Resource resource6 = (Resource) obj;

                Resource.Status2 status6 = resource6.status;
                switch (status6) {
                    case SUCCESS:
                        // Body temperature goes through CalendarReloadCallback, which is a
                        // different class from the stress case's CalendarReloadCallback2.
                        DataSaveHelper.INSTANCE.processTemperatureData((JsonArray) resource6.data, date6, TimeScale.MONTH, new CalendarReloadCallback(calendarActivity6));
                        return;
                    case ERROR:
                        calendarActivity6.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            case 6: {
                Date date7 = this.date;
                CalendarActivity calendarActivity7 = this.activity;
                Resource resource7 = (Resource) obj;

                Resource.Status2 status7 = resource7.status;
                switch (status7) {
                    case SUCCESS:
                        DataSaveHelper.INSTANCE.processHeartData((JsonArray) resource7.data, date7, TimeScale.MONTH, new CalendarDismissCallback(calendarActivity7));
                        return;
                    case ERROR:
                        calendarActivity7.onPendingRequestDone(true);
                        return;
                    default:
                        return;
                }
            }
            // Any type above 6 lands here, so the callers' 7 means steps.
            default: {
                Date date8 = this.date;
                CalendarActivity calendarActivity8 = this.activity;
                Resource resource8 = (Resource) obj;

                Resource.Status2 status8 = resource8.status;
                switch (status8) {
                    case SUCCESS:
                        // Steps are saved through processFitnessData, so a change to step saving
                        // belongs in that method.
                        DataSaveHelper.INSTANCE.processFitnessData((JsonArray) resource8.data, date8, TimeScale.MONTH, new CalendarUpdateCallback(calendarActivity8));
                        return;
                    case ERROR:
                        // Steps report their error with false, while every other kind passes true.
                        calendarActivity8.onPendingRequestDone(false);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
