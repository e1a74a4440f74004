/*
 * Loads one month of health or task data for the calendar screen as a coroutine body that runs to
 * completion without suspending. invokeSuspend turns on the activity's loading state and picks an
 * API call from the activity's event type. It registers a new ResourceCall in the activity's
 * PendingRequestsViewModel and observes the fetched result with a MonthSyncObserver tied to the
 * activity's lifecycle. The date, forceRefresh flag and position captured at construction pass
 * unchanged into that observer, together with an index from 0 to 8 that identifies the event type.
 * Both create and invoke copy these four fields into a fresh instance before anything runs.
 */
package caldabex.reflex.callbacks;

import kotlin.ResultKt;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import caldabex.reflex.activity.CalendarActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CommonUtils;
import app.viewmodel.PendingRequestsViewModel;

import java.util.Date;
import java.util.HashMap;

/**
 * The empty suspension-point list matches invokeSuspend, which has no point where it waits and
 * returns Unit directly.
 */
@DebugMetadata(c = "caldabex.reflex.activity.CalendarActivity$callServer$1", f = "CalendarActivity.kt", l = {}, m = "invokeSuspend")
public final class CalendarServerCallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the event type, the view model and the lifecycle owner for observation, and
    // receives the loading state.
    public final CalendarActivity activity;
    // Month anchor: each case formats it into the request's date parameter and also hands the
    // unformatted Date to the observer.
    public final Date date;
    // Not read here; it is passed through so the observer can act on it.
    public final boolean forceRefresh;
    // Passed through to the observer along with the date; this class does not interpret it.
    public final int position;

    public CalendarServerCallCoroutine(CalendarActivity calendarActivity, Date date, boolean forceRefresh, int position, Continuation<? super CalendarServerCallCoroutine> continuation) {
        // Arity 2 matches Function2, whose two arguments invoke receives.
        super(2, (Continuation) continuation);
        this.activity = calendarActivity;
        this.date = date;
        this.forceRefresh = forceRefresh;
        this.position = position;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The obj argument is ignored; the copy differs from this instance only in its
        // continuation.
        return (Continuation<Unit>) (Continuation) new CalendarServerCallCoroutine(this.activity, this.date, this.forceRefresh, this.position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored, and the second must be a Continuation or the cast throws
        // ClassCastException.
        Continuation continuation = (Continuation) obj2;
        CalendarServerCallCoroutine coroutine = new CalendarServerCallCoroutine(this.activity, this.date, this.forceRefresh, this.position, continuation);
        Unit unit = Unit.INSTANCE;
        // A new instance runs the body instead of this one, so repeated invocations each start
        // from the captured fields; the value invokeSuspend returns is discarded because it is
        // always Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Kotlin Result, so a failure delivered here
        // propagates before any UI change.
        ResultKt.throwOnFailure(obj);
        // Loading is turned on for every event type, including types that reach the default
        // branch.
        this.activity.showLoading(true);
        // Each case builds the same query map, {scope=MONTH, date=formatted date}, and differs
        // only in the API method, the pending list it joins and the observer index; for example
        // SLEEP calls getSleepData and passes index 2.
        switch (this.activity.getEventType()) {
            case STRESS:
                PendingRequestsViewModel eventViewModel2 = this.activity.getHealthViewModel();
                Date date2 = this.date;
                // Throws before the map is built if date is null, so no request is registered for
                // a null date.
                Intrinsics.checkNotNullParameter(date2, "date");
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("scope", "MONTH");
                // The text sent is whatever CommonUtils.isoDateFormat produces for this date; the
                // observer still receives the Date object itself.
                String format2 = CommonUtils.isoDateFormat().format(date2);
                Intrinsics.checkNotNullExpressionValue(format2, "y4_M2_d2.format(date)");
                hashMap2.put("date", format2);
                ResourceCall<com.google.gson.JsonArray> resourceCall2 = new ResourceCall<>();
                // The call joins the view model's pending array list before fetch starts, so it is
                // tracked from the moment the request exists.
                eventViewModel2.pendingJsonArrays.add(resourceCall2);
                // observe uses the activity as lifecycle owner, so results reach the observer only
                // while the activity's lifecycle allows; index 0 marks stress data.
                resourceCall2.fetch(ApiClient.sessionApiService.getStressData(hashMap2)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 0));
                break;
            case HEART_RATE:
                PendingRequestsViewModel eventViewModel9 = this.activity.getHealthViewModel();
                Date date9 = this.date;
                Intrinsics.checkNotNullParameter(date9, "date");
                HashMap<String, String> hashMap9 = new HashMap<>();
                hashMap9.put("scope", "MONTH");
                String format9 = CommonUtils.isoDateFormat().format(date9);
                Intrinsics.checkNotNullExpressionValue(format9, "y4_M2_d2.format(date)");
                hashMap9.put("date", format9);
                ResourceCall<com.google.gson.JsonArray> resourceCall9 = new ResourceCall<>();
                eventViewModel9.pendingJsonArrays.add(resourceCall9);
                // Index 1 marks heart rate data.
                resourceCall9.fetch(ApiClient.sessionApiService.getHeartRateData(hashMap9)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 1));
                break;
            case SLEEP:
                PendingRequestsViewModel eventViewModel8 = this.activity.getHealthViewModel();
                Date date8 = this.date;
                Intrinsics.checkNotNullParameter(date8, "date");
                HashMap<String, String> hashMap8 = new HashMap<>();
                hashMap8.put("scope", "MONTH");
                String format8 = CommonUtils.isoDateFormat().format(date8);
                Intrinsics.checkNotNullExpressionValue(format8, "y4_M2_d2.format(date)");
                hashMap8.put("date", format8);
                ResourceCall<com.google.gson.JsonArray> resourceCall8 = new ResourceCall<>();
                eventViewModel8.pendingJsonArrays.add(resourceCall8);
                // Index 2 marks sleep data.
                resourceCall8.fetch(ApiClient.sessionApiService.getSleepData(hashMap8)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 2));
                break;
            case STEPS:
                PendingRequestsViewModel eventViewModel = this.activity.getHealthViewModel();
                Date date = this.date;
                Intrinsics.checkNotNullParameter(date, "date");
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("scope", "MONTH");
                String format = CommonUtils.isoDateFormat().format(date);
                Intrinsics.checkNotNullExpressionValue(format, "y4_M2_d2.format(date)");
                hashMap.put("date", format);
                ResourceCall<com.google.gson.JsonArray> resourceCall = new ResourceCall<>();
                eventViewModel.pendingJsonArrays.add(resourceCall);
                // Index 3 marks step data.
                resourceCall.fetch(ApiClient.sessionApiService.getStepsData(hashMap)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 3));
                break;
            case MULTI_SPORT:
                PendingRequestsViewModel eventViewModel6 = this.activity.getHealthViewModel();
                Date date6 = this.date;
                Intrinsics.checkNotNullParameter(date6, "date");
                HashMap<String, String> hashMap6 = new HashMap<>();
                hashMap6.put("scope", "MONTH");
                String format6 = CommonUtils.isoDateFormat().format(date6);
                Intrinsics.checkNotNullExpressionValue(format6, "y4_M2_d2.format(date)");
                hashMap6.put("date", format6);
                ResourceCall<com.google.gson.JsonArray> resourceCall6 = new ResourceCall<>();
                eventViewModel6.pendingJsonArrays.add(resourceCall6);
                // Index 4 marks multi-sport data.
                resourceCall6.fetch(ApiClient.sessionApiService.getMultiSportData(hashMap6)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 4));
                break;
            case TASKS:
                PendingRequestsViewModel eventViewModel3 = this.activity.getHealthViewModel();
                Date date3 = this.date;
                Intrinsics.checkNotNullParameter(date3, "date");
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("scope", "MONTH");
                String format3 = CommonUtils.isoDateFormat().format(date3);
                Intrinsics.checkNotNullExpressionValue(format3, "y4_M2_d2.format(date)");
                hashMap3.put("date", format3);
                // Tasks are the one case whose response type is JsonObject rather than JsonArray,
                // so this call joins pendingJsonObjects instead of pendingJsonArrays.
                ResourceCall<com.google.gson.JsonObject> resourceCall3 = new ResourceCall<>();
                eventViewModel3.pendingJsonObjects.add(resourceCall3);
                // Index 5 marks task data.
                resourceCall3.fetch(ApiClient.sessionApiService.getTaskData(hashMap3)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 5));
                break;
            case SPO2:
                PendingRequestsViewModel eventViewModel7 = this.activity.getHealthViewModel();
                Date date7 = this.date;
                Intrinsics.checkNotNullParameter(date7, "date");
                HashMap<String, String> hashMap7 = new HashMap<>();
                hashMap7.put("scope", "MONTH");
                String format7 = CommonUtils.isoDateFormat().format(date7);
                Intrinsics.checkNotNullExpressionValue(format7, "y4_M2_d2.format(date)");
                hashMap7.put("date", format7);
                ResourceCall<com.google.gson.JsonArray> resourceCall7 = new ResourceCall<>();
                eventViewModel7.pendingJsonArrays.add(resourceCall7);
                // Index 6 marks SpO2 data.
                resourceCall7.fetch(ApiClient.sessionApiService.getSpo2Data(hashMap7)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 6));
                break;
            case TEMPERATURE:
                PendingRequestsViewModel eventViewModel4 = this.activity.getHealthViewModel();
                Date date4 = this.date;
                Intrinsics.checkNotNullParameter(date4, "date");
                HashMap<String, String> hashMap4 = new HashMap<>();
                hashMap4.put("scope", "MONTH");
                String format4 = CommonUtils.isoDateFormat().format(date4);
                Intrinsics.checkNotNullExpressionValue(format4, "y4_M2_d2.format(date)");
                hashMap4.put("date", format4);
                ResourceCall<com.google.gson.JsonArray> resourceCall4 = new ResourceCall<>();
                eventViewModel4.pendingJsonArrays.add(resourceCall4);
                // Index 7 marks temperature data.
                resourceCall4.fetch(ApiClient.sessionApiService.getTemperatureData(hashMap4)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 7));
                break;
            case BLOOD_PRESSURE:
                PendingRequestsViewModel eventViewModel5 = this.activity.getHealthViewModel();
                Date date5 = this.date;
                Intrinsics.checkNotNullParameter(date5, "date");
                HashMap<String, String> hashMap5 = new HashMap<>();
                hashMap5.put("scope", "MONTH");
                String format5 = CommonUtils.isoDateFormat().format(date5);
                Intrinsics.checkNotNullExpressionValue(format5, "y4_M2_d2.format(date)");
                hashMap5.put("date", format5);
                ResourceCall<com.google.gson.JsonArray> resourceCall5 = new ResourceCall<>();
                eventViewModel5.pendingJsonArrays.add(resourceCall5);
                // Index 8 marks blood pressure data.
                resourceCall5.fetch(ApiClient.sessionApiService.getBloodPressureData(hashMap5)).observe(this.activity, new MonthSyncObserver(this.date, this.forceRefresh, this.activity, this.position, 8));
                break;
            // Any other event type starts no request and registers nothing in the view model.
            default:
                break;
        }
        // Returned directly, never COROUTINE_SUSPENDED, because every branch finishes
        // synchronously once observation is set up.
        return Unit.INSTANCE;
    }
}
