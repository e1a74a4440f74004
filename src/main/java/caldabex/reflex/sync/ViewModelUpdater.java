/*
 * Takes each emitted list and routes it, by the integer type fixed at construction, to one of four
 * view models: sleep (0), SpO2 (1), tasks (2) and temperature (any other value). The sleep branch
 * only updates flags and starts a coroutine for the current view mode. The SpO2 and temperature
 * branches find or create a cached summary keyed by date and period. They rebuild its chart
 * entries and lowest/average/highest values from the readings matched to the paired band's product
 * code, then publish it directly for a day or through a coroutine for a week or month. The tasks
 * branch forwards the list to the view model's listener. The view model is cast to the subclass
 * implied by type on every call, so a mismatched pair fails with ClassCastException at the first
 * emission.
 */
package caldabex.reflex.sync;

import app.camera2.CalendarHelper;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import app.dashboard.data.ReflexPreferences;
import api.request.Spo2;
import api.request.Temperature;
import kotlin.collections.CollectionsKt;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;

import androidx.lifecycle.Observer;

import caldabex.reflex.viewmodel.BaseAndroidViewModel;
import caldabex.reflex.viewmodel.SleepViewModel;
import caldabex.reflex.viewmodel.Spo2ViewModel;
import caldabex.reflex.viewmodel.TasksViewModel;
import caldabex.reflex.viewmodel.TemperatureViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Each branch casts the emitted object to a raw List, so a non-list emission fails at the cast;
 * the same instance can observe repeatedly because it keeps no state of its own.
 */
public final class ViewModelUpdater implements Observer<Object> {
    /**
     * Must be the subclass that matches type (SleepViewModel for 0, Spo2ViewModel for 1,
     * TasksViewModel for 2, TemperatureViewModel otherwise); all per-emission state lives here,
     * not in the updater.
     */
    public final BaseAndroidViewModel viewModel;
    /**
     * Selects the branch in onChanged; values other than 0, 1 and 2 all fall into the temperature
     * branch.
     */
    public final int type;

    /**
     * Performs no check that viewModel matches type; a wrong pairing surfaces only as a
     * ClassCastException when the first value arrives.
     */
    public ViewModelUpdater(BaseAndroidViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every case returns at its end, so no branch falls through into the next one.
        switch (this.type) {
            case 0:
                SleepViewModel sleepViewModel = (SleepViewModel) this.viewModel;
                List safeSessions = (List) obj;
                // The first emission sets isSyncing and hides the empty state. Any later emission,
                // while isSyncing is still true, shows it instead. No branch here clears isSyncing
                // again, so the flag alone decides which of the two outcomes happens.
                if (!sleepViewModel.isSyncing) {
                    sleepViewModel.isSyncing = true;
                    sleepViewModel.showEmptyState = false;
                } else {
                    sleepViewModel.showEmptyState = true;
                }
                // Each view mode hands the raw list to its own coroutine on mainScope. A mode other
                // than DAY, WEEK or MONTH drops the emission after the flag update. The jobs change
                // the cached models the chart walks on the main thread (their queries suspend), so
                // they run there too.
                switch (sleepViewModel.viewMode) {
                    case DAY:
                        CommonUtils.startCoroutine(sleepViewModel.mainScope, null, new ProcessDaySleep(sleepViewModel, safeSessions, null), 3);
                        break;
                    case WEEK:
                        CommonUtils.startCoroutine(sleepViewModel.mainScope, null, new ProcessWeekSleepContinuation(sleepViewModel, safeSessions, null), 3);
                        break;
                    case MONTH:
                        CommonUtils.startCoroutine(sleepViewModel.mainScope, null, new ProcessMonthSleepCoroutine(sleepViewModel, safeSessions, null), 3);
                        break;
                    default:
                        break;
                }
                return;
            case 1:
                Spo2ViewModel spo2ViewModel = (Spo2ViewModel) this.viewModel;
                List spo2Sessions = (List) obj;
                // Same first-versus-later pattern as the sleep flags: the first emission only sets
                // reloadPending and turns averages off, and every later one turns them on.
                if (!spo2ViewModel.reloadPending) {
                    spo2ViewModel.reloadPending = true;
                    spo2ViewModel.showAverages = false;
                } else {
                    spo2ViewModel.showAverages = true;
                }
                switch (spo2ViewModel.period) {
                    case DAY: {
                        // The paired band's product code narrows the lookup to that device; with
                        // no stored band the filter is null and is passed on as is.
                        WearableDevice bandInfo = ReflexPreferences.INSTANCE.getReflexBand();
                        String macFilter = bandInfo != null ? bandInfo.productCode : null;
                        // Linear search for the first cached summary whose date equals the current
                        // day exactly, to the millisecond, and whose scope is the current period.
                        // Intrinsics.areEqual is a null-safe equals, so a cached summary with a
                        // null date simply never matches.
                        Iterator<Spo2Model2> iterator = spo2ViewModel.cachedSummaries.iterator();
                        Spo2Model2 summary;
                        while (true) {
                            if (!iterator.hasNext()) {
                                summary = null;
                                break;
                            }
                            summary = iterator.next();
                            if (Intrinsics.areEqual(summary.date, spo2ViewModel.dayCalendar.getTime()) && summary.scope == spo2ViewModel.period) {
                                break;
                            }
                        }
                        // A miss appends a new summary, so the cache grows by one entry per
                        // distinct date and period seen and later emissions for the same day
                        // update that same object.
                        if (summary == null) {
                            summary = new Spo2Model2(spo2ViewModel.dayCalendar.getTime(), spo2ViewModel.period);
                            spo2ViewModel.cachedSummaries.add(summary);
                        }
                        // Cleared before recomputing so it only reports a change made by this
                        // emission; in day mode only the latest-value comparison below can set it
                        // again.
                        summary.changed = false;
                        // A null list skips all recomputation, and the summary is still published
                        // below with changed set to false.
                        if (spo2Sessions != null) {
                            Spo2 total = AppHelpersKt.findTotalForDate(spo2Sessions, spo2ViewModel.dayCalendar.getTime(), macFilter);
                            if (total != null) {
                                // The copy into a TreeMap gives exact-key lookups by epoch
                                // milliseconds for the minute grid below.
                                TreeMap<Long, Integer> details = new TreeMap<>();
                                details.putAll(total.details);
                                ArrayList<Integer> positiveReadings = new ArrayList<>();
                                LinkedHashMap readings = new LinkedHashMap();
                                int latest = 0;
                                if (!details.isEmpty()) {
                                    // The grid starts at total.date itself, not at the start of
                                    // its day, unlike the temperature day view. A detail whose
                                    // timestamp is not total.date plus a whole number of minutes
                                    // is never looked up and so drops out of every value below.
                                    Calendar calendar = CommonUtils.toCalendar(total.date);
                                    // one slot per minute of the day
                                    for (int minute = 1; minute < 1441; minute++) {
                                        // A minute with no entry becomes 0. Zero or negative
                                        // readings still get a chart slot but never enter
                                        // positiveReadings.
                                        int value = details.get(calendar.getTimeInMillis()) != null ? details.get(calendar.getTimeInMillis()).intValue() : 0;
                                        readings.put(Integer.valueOf(minute), new Triple(Integer.valueOf(value), 0, 0));
                                        calendar.add(Calendar.MINUTE, 1);
                                        if (value > 0) {
                                            positiveReadings.add(value);
                                            // Because minutes are walked in ascending order,
                                            // latest ends as the last positive reading of the day.
                                            // For example, readings 95, 0, 97 leave latest at 97.
                                            latest = value;
                                        }
                                    }
                                }
                                // Entries are replaced even when details was empty, in which case
                                // the chart receives an empty map rather than keeping its old
                                // slots.
                                summary.setEntries(readings);
                                // minValue carries the latest positive reading, and a new value
                                // there is the only thing that marks this day summary as changed.
                                if (summary.minValue != latest) {
                                    summary.changed = true;
                                }
                                summary.minValue = latest;
                                // Lowest and highest come from positive readings only and fall
                                // back to 0 when there are none. For an empty list, Kotlin's
                                // average is NaN, which the int cast below turns into 0.
                                Integer lowest = CollectionsKt.minOrNull(positiveReadings);
                                int lowestValue = lowest != null ? lowest.intValue() : 0;
                                // The double from CollectionsKt.averageOfInt is truncated here. 97.8 becomes 97, while
                                // the week and month views round it with Math.rint to 98.
                                int average = (int) CollectionsKt.averageOfInt(positiveReadings);
                                Integer highest = CollectionsKt.maxOrNull(positiveReadings);
                                summary.setValues(lowestValue, average, highest != null ? highest.intValue() : 0);
                            }
                        }
                        // The day summary is published synchronously on the observer's call, even
                        // when no total was found or the list was null, so the view always
                        // receives the cached object.
                        spo2ViewModel.publishSummary(summary);
                        return;
                    }
                    case WEEK: {
                        WearableDevice bandInfo = ReflexPreferences.INSTANCE.getReflexBand();
                        String macFilter = bandInfo != null ? bandInfo.productCode : null;
                        // The week summary is keyed by this date, so weekCalendar must yield the
                        // same instant on each emission for the cache lookup below to hit.
                        Date weekStart = CalendarHelper.timeOf(spo2ViewModel.weekCalendar, "weekDate.time");
                        Iterator<Spo2Model2> iterator = spo2ViewModel.cachedSummaries.iterator();
                        Spo2Model2 summary;
                        while (true) {
                            if (!iterator.hasNext()) {
                                summary = null;
                                break;
                            }
                            summary = iterator.next();
                            if (Intrinsics.areEqual(summary.date, weekStart) && summary.scope == spo2ViewModel.period) {
                                break;
                            }
                        }
                        if (summary == null) {
                            summary = new Spo2Model2(weekStart, spo2ViewModel.period);
                            spo2ViewModel.cachedSummaries.add(summary);
                        }
                        summary.changed = false;
                        if (spo2Sessions != null) {
                            // Walks seven consecutive calendar days from weekStart, keyed 1 to 7
                            // in the entries map.
                            Calendar calendar = CommonUtils.toCalendar(weekStart);
                            ArrayList<Integer> weekValues = new ArrayList<>();
                            LinkedHashMap readings = new LinkedHashMap();
                            long accountCreatedOn = ReflexPreferences.INSTANCE.getAccountCreatedOn();
                            for (int day = 1; day < 8; day++) {
                                Date time = calendar.getTime();
                                // days in the future or before the account existed count as empty
                                if (CommonUtils.isFuture(time) || accountCreatedOn > calendar.getTimeInMillis()) {
                                    readings.put(Integer.valueOf(day), new Triple(0, 0, 0));
                                } else {
                                    Date dayTime = calendar.getTime();
                                    Spo2 dayTotal = AppHelpersKt.findTotalForDate(spo2Sessions, dayTime, macFilter);
                                    // A day without a total, or one whose details map is null,
                                    // produces zeros in its slot and adds nothing to the week
                                    // figures.
                                    Collection<Integer> values = dayTotal != null && dayTotal.details != null ? dayTotal.details.values() : null;
                                    Integer highest = values != null ? CollectionsKt.maxOrNull(values) : null;
                                    // Math.rint rounds halves to the even neighbour, so daily
                                    // readings 97 and 98 average 97.5 and become 98, while 96 and
                                    // 97 average 96.5 and become 96.
                                    int average = values != null ? (int) Math.rint(CollectionsKt.averageOfInt(values)) : 0;
                                    Integer lowest = values != null ? CollectionsKt.minOrNull(values) : null;
                                    // The triple order here is the reverse of the setValues
                                    // argument order: the CollectionsKt.maxOrNull result goes first and the CollectionsKt.minOrNull
                                    // result last, with 0 standing in for a null result.
                                    readings.put(Integer.valueOf(day), new Triple(
                                            highest != null ? highest.intValue() : 0,
                                            average,
                                            lowest != null ? lowest.intValue() : 0));
                                    // The week figures pool raw readings instead of daily
                                    // averages, so busier days weigh more. For example, day 1 with
                                    // 90 and 92 plus day 2 with 100 gives 282 / 3 = 94, not the
                                    // 95.5 mean of the daily averages.
                                    if (values != null) {
                                        weekValues.addAll(values);
                                    }
                                }
                                // DAY_OF_YEAR addition carries over month and year ends, so a week
                                // spanning New Year still advances one day at a time.
                                calendar.add(Calendar.DAY_OF_YEAR, 1);
                            }
                            // When the list is non-null the map always holds all seven day keys,
                            // with empty days present as zero triples.
                            summary.setEntries(readings);
                            Integer lowest = CollectionsKt.minOrNull(weekValues);
                            int lowestValue = lowest != null ? lowest.intValue() : 0;
                            int average = (int) Math.rint(CollectionsKt.averageOfInt(weekValues));
                            Integer highest = CollectionsKt.maxOrNull(weekValues);
                            summary.setValues(lowestValue, average, highest != null ? highest.intValue() : 0);
                        }
                        // Handed off on the view model's scope, not mainScope as in the sleep
                        // branch, and started even when the list was null and nothing was
                        // recomputed.
                        CommonUtils.startCoroutine(spo2ViewModel.scope, null, new ProcessWeekTask(spo2ViewModel, summary, null), 3);
                        return;
                    }
                    case MONTH: {
                        WearableDevice bandInfo = ReflexPreferences.INSTANCE.getReflexBand();
                        String macFilter = bandInfo != null ? bandInfo.productCode : null;
                        Date monthTime = spo2ViewModel.monthCalendar.getTime();
                        // Normalised to midnight of the month's first day, which is both the cache
                        // key and the start of the day walk.
                        Date startDate = CommonUtils.toCalendar(CommonUtils.startOfDay(CommonUtils.startOfMonth(monthTime))).getTime();
                        Iterator<Spo2Model2> iterator = spo2ViewModel.cachedSummaries.iterator();
                        Spo2Model2 summary;
                        while (true) {
                            if (!iterator.hasNext()) {
                                summary = null;
                                break;
                            }
                            summary = iterator.next();
                            if (Intrinsics.areEqual(summary.date, startDate) && summary.scope == spo2ViewModel.period) {
                                break;
                            }
                        }
                        if (summary == null) {
                            summary = new Spo2Model2(startDate, spo2ViewModel.period);
                            spo2ViewModel.cachedSummaries.add(summary);
                        }
                        summary.changed = false;
                        if (spo2Sessions != null) {
                            Calendar calendar = CommonUtils.toCalendar(startDate);
                            // The month length comes from monthCalendar, so February gives 28 or
                            // 29 and the walk covers exactly that many days.
                            int actualMaximum = spo2ViewModel.monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            ArrayList<Integer> monthValues = new ArrayList<>();
                            ArrayList<Integer> bucketValues = new ArrayList<>();
                            LinkedHashMap readings = new LinkedHashMap();
                            long accountCreatedOn = ReflexPreferences.INSTANCE.getAccountCreatedOn();
                            if (1 <= actualMaximum) {
                                int day = 1;
                                int bucket = 1;
                                // a bucket closes every seventh day and on the last day of the month
                                while (true) {
                                    Date time = calendar.getTime();
                                    if (CommonUtils.isFuture(time) || accountCreatedOn > calendar.getTimeInMillis()) {
                                        // Buckets close on days 7, 14, 21 and 28 and on the last
                                        // day. A 31-day month yields five buckets, the fifth
                                        // holding days 29 to 31. In a 28-day month day 28 meets
                                        // both tests but still closes just one bucket, giving
                                        // four.
                                        if (day % 7 == 0 || day == actualMaximum) {
                                            // A future or pre-account day that closes a bucket
                                            // still emits the readings gathered from the bucket's
                                            // earlier days. A bucket with no readings emits 0 for
                                            // lowest and highest, and NaN rounded by rint then
                                            // cast gives 0 for the average.
                                            Integer highest = CollectionsKt.maxOrNull(bucketValues);
                                            int average = (int) Math.rint(CollectionsKt.averageOfInt(bucketValues));
                                            Integer lowest = CollectionsKt.minOrNull(bucketValues);
                                            readings.put(Integer.valueOf(bucket), new Triple(
                                                    highest != null ? highest.intValue() : 0,
                                                    average,
                                                    lowest != null ? lowest.intValue() : 0));
                                            // Clearing after each emitted bucket makes every
                                            // bucket summarise only its own days, while
                                            // monthValues keeps all of them.
                                            bucketValues.clear();
                                            bucket++;
                                        }
                                    } else {
                                        Date dayTime = calendar.getTime();
                                        Spo2 dayTotal = AppHelpersKt.findTotalForDate(spo2Sessions, dayTime, macFilter);
                                        // A day without data adds nothing, but it can still close
                                        // a bucket below with whatever the bucket already holds.
                                        if (dayTotal != null && dayTotal.details != null && dayTotal.details.values() != null) {
                                            monthValues.addAll(dayTotal.details.values());
                                            bucketValues.addAll(dayTotal.details.values());
                                        }
                                        if (day % 7 == 0 || day == actualMaximum) {
                                            Integer highest = CollectionsKt.maxOrNull(bucketValues);
                                            int average = (int) Math.rint(CollectionsKt.averageOfInt(bucketValues));
                                            Integer lowest = CollectionsKt.minOrNull(bucketValues);
                                            readings.put(Integer.valueOf(bucket), new Triple(
                                                    highest != null ? highest.intValue() : 0,
                                                    average,
                                                    lowest != null ? lowest.intValue() : 0));
                                            bucketValues.clear();
                                            bucket++;
                                        }
                                    }
                                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                                    // The check runs after the calendar step, so the loop
                                    // processes day actualMaximum and then stops with day never
                                    // exceeding the month length.
                                    if (day == actualMaximum) {
                                        break;
                                    } else {
                                        day++;
                                    }
                                }
                            }
                            summary.setEntries(readings);
                            Integer lowest = CollectionsKt.minOrNull(monthValues);
                            int lowestValue = lowest != null ? lowest.intValue() : 0;
                            // Like the week view, the month figures pool raw readings across all
                            // days rather than averaging the bucket results.
                            int average = (int) Math.rint(CollectionsKt.averageOfInt(monthValues));
                            Integer highest = CollectionsKt.maxOrNull(monthValues);
                            summary.setValues(lowestValue, average, highest != null ? highest.intValue() : 0);
                        }
                        // Started on the view model's scope after the synchronous rebuild, with
                        // the same summary object that sits in the cache.
                        CommonUtils.startCoroutine(spo2ViewModel.scope, null, new ProcessMonthTask(spo2ViewModel, summary, null), 3);
                        return;
                    }
                    default:
                        return;
                }
            case 2:
                TasksViewModel tasksViewModel = (TasksViewModel) this.viewModel;
                List list = (List) obj;
                // The band check below decides between a load and a loading state, whatever the
                // list holds.
                int settingsCategoryId = AppHelpersKt.getSettingsCategoryId();
                WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
                // With a band stored, the list is dereferenced, so a null emission throws here.
                // Without a band, it is ignored and only onLoading is reported.
                if (reflexBand != null) {
                    // An empty list produces two callbacks in order, onTasksChanged and then
                    // onTasksLoaded with the empty list; a non-empty list produces only
                    // onTasksLoaded.
                    if (list.isEmpty()) {
                        // Each callback rereads syncHelper and skips silently while no listener is
                        // attached.
                        TasksListener listener = tasksViewModel.syncHelper;
                        if (listener != null) {
                            listener.onTasksChanged();
                        }
                    }
                    TasksListener listener = tasksViewModel.syncHelper;
                    if (listener != null) {
                        listener.onTasksLoaded(list);
                    }
                } else {
                    TasksListener listener = tasksViewModel.syncHelper;
                    if (listener != null) {
                        listener.onLoading();
                    }
                }
                return;
            default:
                TemperatureViewModel temperatureViewModel = (TemperatureViewModel) this.viewModel;
                List temperatureSummaries = (List) obj;
                // Same first-versus-later flag pattern as the SpO2 branch, on the temperature view
                // model's own fields.
                if (!temperatureViewModel.reloadPending) {
                    temperatureViewModel.reloadPending = true;
                    temperatureViewModel.showAverages = false;
                } else {
                    temperatureViewModel.showAverages = true;
                }
                switch (temperatureViewModel.period) {
                    case DAY: {
                        WearableDevice bandInfo = ReflexPreferences.INSTANCE.getReflexBand();
                        String macFilter = bandInfo != null ? bandInfo.productCode : null;
                        // Same exact-date and scope lookup as the SpO2 day view, appending a new
                        // summary to the cache on a miss.
                        Iterator<TemperatureModel2> iterator = temperatureViewModel.cachedSummaries.iterator();
                        TemperatureModel2 temperatureModel2;
                        while (true) {
                            if (!iterator.hasNext()) {
                                temperatureModel2 = null;
                                break;
                            }
                            temperatureModel2 = iterator.next();
                            if (Intrinsics.areEqual(temperatureModel2.date, temperatureViewModel.dayCalendar.getTime()) && temperatureModel2.scope == temperatureViewModel.period) {
                                break;
                            }
                        }
                        if (temperatureModel2 == null) {
                            temperatureModel2 = new TemperatureModel2(temperatureViewModel.dayCalendar.getTime(), temperatureViewModel.period);
                            temperatureViewModel.cachedSummaries.add(temperatureModel2);
                        }
                        temperatureModel2.changed = false;
                        if (temperatureSummaries != null) {
                            // A null list or no matching session leaves the cached summary's
                            // values as they were, apart from changed being reset.
                            Temperature session = AppHelpersKt.findSessionForDate(temperatureSummaries, temperatureViewModel.dayCalendar.getTime(), macFilter);
                            if (session != null) {
                                TreeMap<Long, Float> details = new TreeMap<>();
                                details.putAll(session.details);
                                LinkedHashMap readings = new LinkedHashMap();
                                if (!details.isEmpty()) {
                                    // Unlike the SpO2 day grid, this one starts at the start of
                                    // the session's day, so details must sit on whole minutes
                                    // after midnight to appear in the chart.
                                    Calendar calendar = CommonUtils.toCalendar(CommonUtils.startOfDay(session.date));
                                    // one slot per minute of the day
                                    for (int minute = 1; minute < 1441; minute++) {
                                        // Missing minutes become 0.0f in the chart, but the
                                        // statistics below read details directly, so zeros added
                                        // here never lower the lowest value.
                                        float reading = details.get(calendar.getTimeInMillis()) != null ? details.get(calendar.getTimeInMillis()).floatValue() : 0.0f;
                                        readings.put(Integer.valueOf(minute), new Triple(Float.valueOf(reading), Float.valueOf(0.0f), Float.valueOf(0.0f)));
                                        calendar.add(Calendar.MINUTE, 1);
                                    }
                                }
                                temperatureModel2.replaceReadings(readings);
                                // details is a TreeMap, so these values come in ascending
                                // timestamp order. That order matters for the CollectionsKt.lastOrNull result.
                                Collection<Float> values = details.values();
                                Float lowest = CollectionsKt.minOrNull(values);
                                float lowestValue = lowest != null ? lowest.floatValue() : 0.0f;
                                Float latest = CollectionsKt.lastOrNull(values);
                                float latestValue = latest != null ? latest.floatValue() : 0.0f;
                                Float peak = CollectionsKt.maxOrNull(values);
                                float peakValue = peak != null ? peak.floatValue() : 0.0f;
                                // Any difference in lowest, highest or latest marks the summary as
                                // changed; this uses exact float comparison, so any bit-level
                                // difference counts.
                                if (temperatureModel2.lowest != lowestValue || temperatureModel2.peak != peakValue
                                        || temperatureModel2.latest != latestValue) {
                                    temperatureModel2.changed = true;
                                }
                                temperatureModel2.lowest = lowestValue;
                                temperatureModel2.latest = latestValue;
                                temperatureModel2.peak = peakValue;
                                // This second pass over details gives setValues the same minimum
                                // and maximum already stored in lowest and peak, plus the average
                                // over every reading.
                                Float minimum = CollectionsKt.minOrNull(details.values());
                                float minimumValue = minimum != null ? minimum.floatValue() : 0.0f;
                                // The double from CollectionsKt.averageOfFloat is narrowed to float without rounding,
                                // unlike the SpO2 week and month averages.
                                float average = (float) CollectionsKt.averageOfFloat(details.values());
                                Float maximum = CollectionsKt.maxOrNull(details.values());
                                temperatureModel2.setValues(minimumValue, average, maximum != null ? maximum.floatValue() : 0.0f);
                            }
                        }
                        // Published synchronously whether or not a session was found, matching the
                        // SpO2 day view.
                        temperatureViewModel.publishSummary(temperatureModel2);
                        return;
                    }
                    case WEEK: {
                        WearableDevice bandInfo = ReflexPreferences.INSTANCE.getReflexBand();
                        String macFilter = bandInfo != null ? bandInfo.productCode : null;
                        // The week summary is keyed by this date, so the cache lookup only hits
                        // when weekCalendar yields the same instant each time.
                        Date weekStart = CalendarHelper.timeOf(temperatureViewModel.weekCalendar, "weekDate.time");
                        Iterator<TemperatureModel2> iterator = temperatureViewModel.cachedSummaries.iterator();
                        TemperatureModel2 model;
                        while (true) {
                            if (!iterator.hasNext()) {
                                model = null;
                                break;
                            }
                            model = iterator.next();
                            if (Intrinsics.areEqual(model.date, weekStart) && model.scope == temperatureViewModel.period) {
                                break;
                            }
                        }
                        if (model == null) {
                            model = new TemperatureModel2(weekStart, temperatureViewModel.period);
                            temperatureViewModel.cachedSummaries.add(model);
                        }
                        model.changed = false;
                        if (temperatureSummaries != null) {
                            Calendar calendar = CommonUtils.toCalendar(weekStart);
                            ArrayList<Float> weekValues = new ArrayList<>();
                            LinkedHashMap readings = new LinkedHashMap();
                            long accountCreatedOn = ReflexPreferences.INSTANCE.getAccountCreatedOn();
                            // Seven days from weekStart, keyed 1 to 7; future or pre-account days
                            // get an all-zero triple.
                            for (int day = 1; day < 8; day++) {
                                Date time = calendar.getTime();
                                // days in the future or before the account existed count as empty
                                if (CommonUtils.isFuture(time) || accountCreatedOn > calendar.getTimeInMillis()) {
                                    readings.put(Integer.valueOf(day), new Triple(Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)));
                                } else {
                                    Date dayTime = calendar.getTime();
                                    Temperature session = AppHelpersKt.findSessionForDate(temperatureSummaries, dayTime, macFilter);
                                    Collection<Float> values = session != null && session.details != null ? session.details.values() : null;
                                    // The raw readings are pooled before the day's own figures are
                                    // taken, so the week figures below weight each day by its
                                    // number of readings.
                                    if (values != null) {
                                        weekValues.addAll(values);
                                    }
                                    Float highest = values != null ? CollectionsKt.maxOrNull(values) : null;
                                    // The daily average is narrowed to float without Math.rint, so
                                    // fractional temperatures such as 36.55 are kept rather than
                                    // rounded to a whole number.
                                    float average = values != null ? (float) CollectionsKt.averageOfFloat(values) : 0.0f;
                                    Float lowest = values != null ? CollectionsKt.minOrNull(values) : null;
                                    // Same highest, average, lowest order as the SpO2 entries, and
                                    // the reverse of the setValues argument order.
                                    readings.put(Integer.valueOf(day), new Triple(
                                            Float.valueOf(highest != null ? highest.floatValue() : 0.0f),
                                            Float.valueOf(average),
                                            Float.valueOf(lowest != null ? lowest.floatValue() : 0.0f)));
                                }
                                calendar.add(Calendar.DAY_OF_YEAR, 1);
                            }
                            // All seven day keys are present whenever the list is non-null.
                            model.replaceReadings(readings);
                            Float lowest = CollectionsKt.minOrNull(weekValues);
                            float lowestValue = lowest != null ? lowest.floatValue() : 0.0f;
                            // With no values in the week, the lowest and highest fall back to 0,
                            // while the average is whatever CollectionsKt.averageOfFloat returns for an empty list.
                            float average = (float) CollectionsKt.averageOfFloat(weekValues);
                            Float highest = CollectionsKt.maxOrNull(weekValues);
                            model.setValues(lowestValue, average, highest != null ? highest.floatValue() : 0.0f);
                        }
                        // Started on the view model's scope even when the list was null and no
                        // entries were rebuilt.
                        CommonUtils.startCoroutine(temperatureViewModel.scope, null, new ProcessTemperatureWeek(temperatureViewModel, model, null), 3);
                        return;
                    }
                    case MONTH: {
                        WearableDevice bandInfo = ReflexPreferences.INSTANCE.getReflexBand();
                        String macFilter = bandInfo != null ? bandInfo.productCode : null;
                        Date monthTime = temperatureViewModel.monthCalendar.getTime();
                        // Midnight of the first day of monthCalendar's month, used both as the
                        // cache key and as the start of the walk.
                        Date startDate = CommonUtils.toCalendar(CommonUtils.startOfDay(CommonUtils.startOfMonth(monthTime))).getTime();
                        Iterator<TemperatureModel2> iterator = temperatureViewModel.cachedSummaries.iterator();
                        TemperatureModel2 model;
                        while (true) {
                            if (!iterator.hasNext()) {
                                model = null;
                                break;
                            }
                            model = iterator.next();
                            if (Intrinsics.areEqual(model.date, startDate) && model.scope == temperatureViewModel.period) {
                                break;
                            }
                        }
                        if (model == null) {
                            model = new TemperatureModel2(startDate, temperatureViewModel.period);
                            temperatureViewModel.cachedSummaries.add(model);
                        }
                        model.changed = false;
                        if (temperatureSummaries != null) {
                            Calendar calendar = CommonUtils.toCalendar(startDate);
                            // The walk covers exactly this many days, from 28 to 31 depending on
                            // monthCalendar.
                            int actualMaximum = temperatureViewModel.monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            ArrayList<Float> monthValues = new ArrayList<>();
                            ArrayList<Float> bucketValues = new ArrayList<>();
                            LinkedHashMap readings = new LinkedHashMap();
                            long accountCreatedOn = ReflexPreferences.INSTANCE.getAccountCreatedOn();
                            if (1 <= actualMaximum) {
                                int day = 1;
                                int bucket = 1;
                                // a bucket closes every seventh day and on the last day of the month
                                while (true) {
                                    Date time = calendar.getTime();
                                    if (CommonUtils.isFuture(time) || accountCreatedOn > calendar.getTimeInMillis()) {
                                        // Buckets close on days 7, 14, 21, 28 and the last day, as
                                        // in the SpO2 month view. A closing day that is future or
                                        // before the account still emits what earlier days
                                        // collected.
                                        if (day % 7 == 0 || day == actualMaximum) {
                                            Float highest = CollectionsKt.maxOrNull(bucketValues);
                                            float average = (float) CollectionsKt.averageOfFloat(bucketValues);
                                            Float lowest = CollectionsKt.minOrNull(bucketValues);
                                            readings.put(Integer.valueOf(bucket), new Triple(
                                                    Float.valueOf(highest != null ? highest.floatValue() : 0.0f),
                                                    Float.valueOf(average),
                                                    Float.valueOf(lowest != null ? lowest.floatValue() : 0.0f)));
                                            // Clearing keeps each bucket limited to its own days;
                                            // monthValues still gathers every reading for the
                                            // month totals.
                                            bucketValues.clear();
                                            bucket++;
                                        }
                                    } else {
                                        Date dayTime = calendar.getTime();
                                        Temperature session = AppHelpersKt.findSessionForDate(temperatureSummaries, dayTime, macFilter);
                                        // A session without details contributes nothing, but the
                                        // day can still close the current bucket.
                                        if (session != null && session.details != null && session.details.values() != null) {
                                            monthValues.addAll(session.details.values());
                                            bucketValues.addAll(session.details.values());
                                        }
                                        if (day % 7 == 0 || day == actualMaximum) {
                                            Float highest = CollectionsKt.maxOrNull(bucketValues);
                                            float average = (float) CollectionsKt.averageOfFloat(bucketValues);
                                            Float lowest = CollectionsKt.minOrNull(bucketValues);
                                            readings.put(Integer.valueOf(bucket), new Triple(
                                                    Float.valueOf(highest != null ? highest.floatValue() : 0.0f),
                                                    Float.valueOf(average),
                                                    Float.valueOf(lowest != null ? lowest.floatValue() : 0.0f)));
                                            bucketValues.clear();
                                            bucket++;
                                        }
                                    }
                                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                                    // The loop stops after handling the month's last day, so the
                                    // final bucket always closes on that day.
                                    if (day == actualMaximum) {
                                        break;
                                    } else {
                                        day++;
                                    }
                                }
                            }
                            // Bucket keys run from 1 upward in closing order, so the LinkedHashMap
                            // preserves that order for the chart.
                            model.replaceReadings(readings);
                            Float lowest = CollectionsKt.minOrNull(monthValues);
                            float lowestValue = lowest != null ? lowest.floatValue() : 0.0f;
                            // The month average pools all raw readings and, like the other
                            // temperature averages, is narrowed to float without rounding.
                            float average = (float) CollectionsKt.averageOfFloat(monthValues);
                            Float highest = CollectionsKt.maxOrNull(monthValues);
                            model.setValues(lowestValue, average, highest != null ? highest.floatValue() : 0.0f);
                        }
                        // Handed off on the view model's scope with the cached summary object,
                        // after the synchronous rebuild.
                        CommonUtils.startCoroutine(temperatureViewModel.scope, null, new ProcessTemperatureMonth(temperatureViewModel, model, null), 3);
                        return;
                    }
                    default:
                        return;
                }
        }
    }
}
