package app.camera2;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.BaseActivity2;
import api.request.Badge2;
import app.databinding.ScrollTextBinding;
import app.model.BadgeListView;
import caldabex.reflex.fragment.BadgesDetailsFragment;
import caldabex.reflex.fragment.MultisportGoalFragment;
import caldabex.reflex.fragment.SleepGoalFragment;
import com.titan.smartworld.R;
import app.sync2.DailyOptimizerHelper;
import app.sync2.DataHelper;
import caldabex.reflex.fragment.UnPairingFragment;
import titan.commons.DeviceConnectionState;
import caldabex.reflex.Reflex;
import caldabex.reflex.activity.OnboardingActivity;
import api.request.BloodPressureRecord;
import api.request.DailyEntry;
import api.request.DailyOptimizer;
import api.request.HeartRate;
import api.request.Tasks;
import app.dashboard.data.ReflexPreferences;
import app.model.TimeScale;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;
import caldabex.reflex.sync.BloodPressureModel2;
import caldabex.reflex.sync.BloodPressureModel3;
import caldabex.reflex.sync.HeartRateGraphModel;
import caldabex.reflex.sync.ProcessBloodPressureMonth;
import caldabex.reflex.sync.ProcessBloodPressureWeek;
import caldabex.reflex.view.DailyOptimizerGoalView;
import caldabex.reflex.viewmodel.BloodPressureViewModel;
import caldabex.reflex.viewmodel.DailyOptimizerViewModel;
import caldabex.reflex.viewmodel.DailyTasksViewModel;
import caldabex.reflex.viewmodel.HeartViewModel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.collections.CollectionsKt;

/**
 * One observer class for many screens: classId picks what a new value does to owner, the screen
 * or view model that made it. Only the cases written below exist; any other classId throws when
 * a value arrives, so a screen whose case is missing shows it.
 */
public final class ScreenObserver implements Observer<Object> {
    public final Object owner;
    public final int classId;

    public ScreenObserver(Object owner, int classId) {
        this.owner = owner;
        this.classId = classId;
    }

    @Override
    public final void onChanged(Object value) {
        switch (classId) {
            case 12:
                // BaseActivity2's session observer: the refresh token broadcast carries null once
                // the session has ended (the server wiped it), which ends the screen as onResume's
                // check does.
                BaseActivity2 activity = (BaseActivity2) owner;
                if (value == null && activity.checkSession) {
                    Toast.makeText(Reflex.companion.getApplication(), "Session expired!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, OnboardingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            case 23: {
                // The saved articles' answer: on success each saved article becomes an Article (no
                // popular/viewed flags in this answer) and SavedUrlParser reads their pages' meta
                // tags and hands the list on; an error ends loading with the empty list, as offline.
                caldabex.reflex.viewmodel.ArticlesSavedViewModel model = (caldabex.reflex.viewmodel.ArticlesSavedViewModel) owner;
                app.datasave.Resource<com.google.gson.JsonArray> resource = (app.datasave.Resource<com.google.gson.JsonArray>) value;
                if (resource.status == app.datasave.Resource.Status2.SUCCESS) {
                    java.util.ArrayList<caldabex.reflex.Article> articles = new java.util.ArrayList<>();
                    if (resource.data != null) {
                        java.util.List<caldabex.reflex.api.model.SavedArticlesResponse> list = new com.google.gson.Gson().fromJson(resource.data, new caldabex.reflex.sync.SavedArticlesTypeToken().getType());
                        for (caldabex.reflex.api.model.SavedArticlesResponse r : list) {
                            articles.add(new caldabex.reflex.Article(r.getId(), r.getName(), r.getUrl(), null, r.getCategory(), r.getLiked(), r.getSaved(), false, false, app.util2.CommonUtils.isoDateFormat().parse(r.getPosted_date(), new java.text.ParsePosition(0)).getTime(), r.getStatus()));
                        }
                    }
                    app.util2.CommonUtils.startCoroutine(model.ioScope, null, new caldabex.reflex.sync.SavedUrlParser(articles, model, null), 3);
                } else if (resource.status == app.datasave.Resource.Status2.ERROR && model.callback != null) {
                    model.callback.onEmpty();
                    model.callback.setLoading(false);
                }
                return;
            }
            case 24: {
                // The articles' answer: on success the list is shown and ArticleMetaFetcher reads the
                // pages' meta tags (each article updated as it is read), stores the list and ends
                // loading; an error ends loading and shows the stored articles, as offline.
                caldabex.reflex.viewmodel.ArticlesViewModel model = (caldabex.reflex.viewmodel.ArticlesViewModel) owner;
                app.datasave.Resource<com.google.gson.JsonArray> resource = (app.datasave.Resource<com.google.gson.JsonArray>) value;
                if (resource.status == app.datasave.Resource.Status2.SUCCESS) {
                    java.util.ArrayList<caldabex.reflex.Article> articles = new java.util.ArrayList<>();
                    if (resource.data != null) {
                        java.util.List<caldabex.reflex.api.model.ArticlesResponse> list = new com.google.gson.Gson().fromJson(resource.data, new caldabex.reflex.sync.ArticlesResponseListToken().getType());
                        for (caldabex.reflex.api.model.ArticlesResponse r : list) {
                            articles.add(new caldabex.reflex.Article(r.getId(), r.getName(), r.getUrl(), null, "", r.getLiked(), r.getSaved(), r.getPopular(), r.getViewed(), app.util2.CommonUtils.isoDateFormat().parse(r.getPosted_date(), new java.text.ParsePosition(0)).getTime(), r.getStatus()));
                        }
                    }
                    if (model.callback != null) {
                        model.callback.setArticles(articles);
                    }
                    app.util2.CommonUtils.startCoroutine(model.ioScope, null, new caldabex.reflex.sync.ArticleMetaFetcher(model, articles, null), 3);
                } else if (resource.status == app.datasave.Resource.Status2.ERROR && model.callback != null) {
                    model.callback.setLoading(false);
                    model.callback.setArticles(app.dashboard.data.ReflexPreferences.INSTANCE.getArticles());
                }
                return;
            }
            case 18: {
                // The cycle chart: the loaded cycle days are kept (the date listener and the
                // actions read them) and the chart is drawn for the selected date.
                app.callbacks.CycleChartFragment chart = (app.callbacks.CycleChartFragment) owner;
                chart.cycleList = (java.util.List<api.request.CycleDay>) value;
                app.callbacks.CycleChartFragment.updateChart(chart, chart.selectedDate, chart.cycleList);
                return;
            }
            case 15: {
                // The watch face screen's band link: a lost link reaches the open upload dialog as a
                // disconnect (as the upload's DEVICE_NOT_READY failure does).
                caldabex.reflex.fragment.CustomWatchFaceFragment screen = (caldabex.reflex.fragment.CustomWatchFaceFragment) owner;
                if (value == titan.commons.DeviceConnectionState.DISCONNECTED && screen.transferController != null && screen.transferController.connectionListener != null) {
                    screen.transferController.connectionListener.onDisconnected();
                }
                return;
            }
            case 7: {
                // The health edit screen: the stored tiles become allItems, the list refreshItems
                // filters by the band's options.
                caldabex.reflex.activity.MyHealthEditActivity editScreen = (caldabex.reflex.activity.MyHealthEditActivity) owner;
                editScreen.allItems.clear();
                editScreen.allItems.addAll(((app.fitness.HealthTileList) value).getTilesList());
                editScreen.refreshItems();
                return;
            }
            case 1: {
                // The settings send's answer: saved on success; an error leaves them marked not
                // saved, as the offline path does.
                app.datasave.Resource.Status2 settingsStatus = ((app.datasave.Resource<?>) value).status;
                if (settingsStatus != app.datasave.Resource.Status2.LOADING) {
                    app.dashboard.data.DecisionPrefs.INSTANCE.setSettingsSaved(settingsStatus == app.datasave.Resource.Status2.SUCCESS);
                }
                return;
            }
            case 2: {
                // The unit system's profile send: synced on success; an error leaves it marked not
                // synced, as the offline path does.
                app.datasave.Resource.Status2 unitStatus = ((app.datasave.Resource<?>) value).status;
                if (unitStatus != app.datasave.Resource.Status2.LOADING) {
                    app.dashboard.data.ReflexPreferences.INSTANCE.setUnitSystemSyncedToServer(unitStatus == app.datasave.Resource.Status2.SUCCESS);
                }
                return;
            }
            case 21:
                // DailyOptimizerGoalView's details: the shown day's optimizer is the goal view's
                // bound summary (its layout reads sleep, steps and multi-sport from it).
                ((DailyOptimizerGoalView) owner).binding.setSummary((DailyOptimizer) value);
                return;
            case 25: {
                // BloodPressureViewModel's readings: the shown period's model gets them (a day by
                // minute 1..1440, a week as each day's average 1..7, a month as each week's average
                // 1..5, closed every seventh day and on the last), the period's average as latest and
                // its last reading as previous. A day is posted at once; a week and a month through
                // their jobs, ProcessBloodPressureWeek and ProcessBloodPressureMonth.
                BloodPressureViewModel vm = (BloodPressureViewModel) owner;
                // As Spo2's reloadPending/showAverages: the first emission after loadReadings posts
                // without hasData, later ones with it.
                if (!vm.loadingData) {
                    vm.loadingData = true;
                    vm.includeSyncStatus = false;
                } else {
                    vm.includeSyncStatus = true;
                }
                Date start = vm.period == TimeScale.MONTH ? CommonUtils.startOfDay(CommonUtils.startOfMonth(vm.monthDate.getTime())) : vm.getSelectedDate();
                BloodPressureModel3 model = null;
                for (BloodPressureModel3 range : vm.loadedRanges) {
                    if (range.date.equals(start) && range.scope == vm.period) model = range;
                }
                if (model == null) {
                    model = new BloodPressureModel3(start, vm.period);
                    vm.loadedRanges.add(model);
                }
                model.changed = false;
                if (value != null) {
                    WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                    LinkedHashMap<Integer, BloodPressureModel2> readings = new LinkedHashMap<>();
                    ArrayList<DailyEntry> all = new ArrayList<>();
                    ArrayList<DailyEntry> bucket = new ArrayList<>();
                    BloodPressureModel2 last = null;
                    Calendar day = CommonUtils.toCalendar(start);
                    int days = vm.period == TimeScale.DAY ? 1 : vm.period == TimeScale.WEEK ? 7 : vm.monthDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                    for (int d = 1; d <= days; d++) {
                        BloodPressureRecord record = AppHelpersKt.findWorkoutForDate((List<BloodPressureRecord>) value, day.getTime(), band != null ? band.productCode : null);
                        if (record != null && record.details != null) {
                            for (Map.Entry<Long, DailyEntry> entry : record.details.entrySet()) {
                                DailyEntry reading = entry.getValue();
                                if (reading.sbp <= 0 || reading.dbp <= 0) continue;
                                all.add(reading);
                                bucket.add(reading);
                                last = new BloodPressureModel2(entry.getKey(), reading.sbp, reading.dbp);
                                if (vm.period == TimeScale.DAY) readings.put((int) ((entry.getKey() - start.getTime()) / 60000) + 1, last);
                            }
                        }
                        if (vm.period == TimeScale.WEEK || (vm.period == TimeScale.MONTH && (d % 7 == 0 || d == days))) {
                            readings.put(readings.size() + 1, averageReading(bucket));
                            bucket.clear();
                        }
                        day.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    model.replaceReadings(readings);
                    model.setLatest(averageReading(all));
                    model.previous = last;
                }
                if (vm.period == TimeScale.DAY) {
                    vm.publishRange(model);
                } else {
                    CommonUtils.startCoroutine(vm.scope, null, vm.period == TimeScale.WEEK ? new ProcessBloodPressureWeek(vm, model, null) : new ProcessBloodPressureMonth(vm, model, null), 3);
                }
                return;
            }
            case 26: {
                // DailyOptimizerViewModel's week of optimizers: each stored day replaces its blank in
                // dayCache (both keyed by the day's start), then the shown day is posted.
                DailyOptimizerViewModel vm = (DailyOptimizerViewModel) owner;
                if (value != null) {
                    for (DailyOptimizer day : (List<DailyOptimizer>) value) vm.dayCache.put(day.date, day);
                }
                vm.publishSelected();
                return;
            }
            case 27:
                // DailyTasksViewModel's tasks of the shown day (null when the day has none) are the
                // list the daily tasks screen observes.
                ((DailyTasksViewModel) owner).tasksLiveData.setValue((List<Tasks>) value);
                return;
            case 28: {
                // HeartViewModel's records: the shown period's summary gets each minute's rate of
                // each day (details merged with msHRDetails), keyed day * 1440 + minute of day 1..1440
                // as the day, week and month charts read them, 0 where none; min, max and average of
                // the positive rates; then it is posted.
                HeartViewModel vm = (HeartViewModel) owner;
                // As Spo2's reloadPending/showAverages: ready only from the second emission on.
                if (!vm.isLoaded) {
                    vm.isLoaded = true;
                    vm.isAutoSync = false;
                } else {
                    vm.isAutoSync = true;
                }
                Date start = vm.period == TimeScale.DAY ? vm.dayCalendar.getTime() : vm.period == TimeScale.WEEK ? vm.weekCalendar.getTime() : CommonUtils.startOfDay(CommonUtils.startOfMonth(vm.monthCalendar.getTime()));
                HeartRateGraphModel summary = null;
                for (HeartRateGraphModel each : vm.periodSummaries) {
                    if (start.equals(each.date) && each.scope == vm.period) summary = each;
                }
                if (summary == null) {
                    summary = new HeartRateGraphModel(start, vm.period);
                    vm.periodSummaries.add(summary);
                }
                summary.changed = false;
                if (value != null) {
                    WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                    LinkedHashMap<Integer, Integer> entries = new LinkedHashMap<>();
                    ArrayList<Integer> positive = new ArrayList<>();
                    Calendar minute = CommonUtils.toCalendar(start);
                    int days = vm.period == TimeScale.DAY ? 1 : vm.period == TimeScale.WEEK ? 7 : vm.monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    for (int d = 0; d < days; d++) {
                        TreeMap<Long, Integer> rates = vm.mergeRecords(AppHelpersKt.findEntryForDate((List<HeartRate>) value, minute.getTime(), band != null ? band.productCode : null));
                        for (int m = 1; m <= 1440; m++) {
                            Integer rate = rates.get(minute.getTimeInMillis());
                            entries.put(d * 1440 + m, rate != null ? rate : 0);
                            if (rate != null && rate > 0) positive.add(rate);
                            minute.add(Calendar.MINUTE, 1);
                        }
                    }
                    summary.setEntries(entries);
                    Integer min = (Integer) CollectionsKt.minOrNull(positive);
                    Integer max = (Integer) CollectionsKt.maxOrNull(positive);
                    summary.setRates(min != null ? min : 0, max != null ? max : 0, (int) CollectionsKt.averageOfInt(positive));
                }
                vm.postSummary(summary);
                return;
            }
            case 14: {
                // The badges catalog: one titled list per badge type, in the order the types first
                // come; a badge tapped there opens the fragment's tooltip.
                BadgesDetailsFragment fragment = (BadgesDetailsFragment) owner;
                List<Badge2> badges = (List<Badge2>) value;
                if (badges == null || fragment.getContext() == null) return;
                Map<String, List<Badge2>> byType = new LinkedHashMap<>();
                for (Badge2 badge : badges) {
                    List<Badge2> group = byType.get(badge.type);
                    if (group == null) byType.put(badge.type, group = new ArrayList<>());
                    group.add(badge);
                }
                LinearLayout layout = ((ScrollTextBinding) fragment.getBinding()).contentLayout;
                layout.removeAllViews();
                for (Map.Entry<String, List<Badge2>> entry : byType.entrySet()) {
                    BadgeListView list = new BadgeListView(fragment.getContext());
                    list.setBadgeClickListener(fragment.tooltipListener);
                    list.updateBadges(entry.getValue(), entry.getKey());
                    layout.addView(list);
                }
                return;
            }
            case 20: {
                // The unpair screen's band link: a band still linked is told to let go (with the
                // screen's 20 s failure time-out), and its first disconnect ends the unpairing
                // two seconds later, as the screen's own disconnect listener does.
                UnPairingFragment fragment = (UnPairingFragment) owner;
                if (value == DeviceConnectionState.CONNECTED) {
                    fragment.getTimeoutRunnable().run();
                } else if (value == DeviceConnectionState.DISCONNECTED) {
                    fragment.getConnectionListener().onDisconnected();
                }
                return;
            }
            case 16:
            case 19: {
                // The goal screens' save answer (MultisportGoalFragment.saveGoal 16,
                // SleepGoalFragment.saveSleepGoal 19), as the step goal's answers it from the
                // dashboard: the goals are refreshed, a note shown and the screen closed; a failed
                // save offers to send the goal again (the screen's retry listener).
                androidx.fragment.app.Fragment goalScreen = (androidx.fragment.app.Fragment) owner;
                app.datasave.Resource<?> answer = (app.datasave.Resource<?>) value;
                SleepGoalFragment sleepGoal = owner instanceof SleepGoalFragment ? (SleepGoalFragment) owner : null;
                switch (answer.status) {
                    case LOADING:
                        if (sleepGoal != null) sleepGoal.showProcessing();
                        return;
                    case SUCCESS:
                        if (sleepGoal != null) sleepGoal.dismissLoading();
                        DailyOptimizerHelper.Companion.getInstance().updateGoals();
                        DataHelper.Companion.getInstance().updateGoals();
                        Toast.makeText(goalScreen.requireContext(), goalScreen.getString(R.string.settings_successfully_updated), Toast.LENGTH_LONG).show();
                        goalScreen.requireActivity().onBackPressed();
                        return;
                    case ERROR: {
                        String message = answer.error != null ? answer.error.asString(true) : goalScreen.getString(R.string.something_went_wrong);
                        if (sleepGoal != null) {
                            sleepGoal.dismissLoading();
                            sleepGoal.showSaveError(message);
                        } else {
                            ((MultisportGoalFragment) owner).showSaveError(message);
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            case 6: {
                // HealthActivity's band camera events: the band's camera request opens the camera
                // screen, as the dashboard's does (DashboardStateObserver case 3): Reflex 3 and Basic
                // ask with START_CAMERA, the any-category bands with BEGIN_TO_TAKE_PICTURE.
                WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                String productCode = band != null ? band.productCode : null;
                titan.commons.CameraMode mode = ((titan.commons.ResultStatus) value).getType();
                boolean asksToStart = app.core.model.DeviceModel.Companion.isReflex3(productCode)
                        || app.core.model.DeviceModel.Companion.isReflexBasic(productCode);
                if (productCode != null && (asksToStart ? mode == titan.commons.CameraMode.START_CAMERA
                        : app.sync.CommonUtils.isAnyCategory(productCode) && mode == titan.commons.CameraMode.BEGIN_TO_TAKE_PICTURE)) {
                    ((caldabex.reflex.activity.HealthActivity) owner).openCamera();
                }
                return;
            }
            case 17: {
                // The bar graph page's stored cycle days (MyCycleViewModel.cyclesLiveData): one bar a
                // tracked cycle (a period start with its lengths), oldest first, its period days under
                // the rest of its length, named by the month it began; seven bars show at a time, the
                // latest seven first, and the month bar's thumb names the cycle under it.
                app.callbacks.MyCycleBarGraphFragment fragment = (app.callbacks.MyCycleBarGraphFragment) owner;
                if (value == null || fragment.getView() == null) return;
                ArrayList<api.request.CycleDay> cycles = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    api.request.CycleDay day = (api.request.CycleDay) item;
                    if (day.state != null && day.state.getCycleState() == app.sync2.CyclePhase.START_PERIOD && day.state.getLength() != null) {
                        cycles.add(day);
                    }
                }
                java.util.Collections.sort(cycles, (a, b) -> a.date.compareTo(b.date));
                fragment.setWomenHealthFilteredList(cycles);
                ArrayList<com.github.mikephil.charting.data.BarEntry> bars = new ArrayList<>();
                ArrayList<String> months = new ArrayList<>();
                for (int i = 0; i < cycles.size(); i++) {
                    kotlin.Pair<Integer, Integer> length = cycles.get(i).state.getLength();
                    bars.add(new com.github.mikephil.charting.data.BarEntry(i, new float[]{length.getFirst(), length.getSecond() - length.getFirst()}));
                    months.add(CommonUtils.newDateFormat("MMM").format(cycles.get(i).date));
                }
                com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(bars, "");
                set.setColors(java.util.Arrays.asList(android.graphics.Color.parseColor("#db5461"), android.graphics.Color.parseColor("#c4d7ff")));
                set.setDrawValues(false);
                com.github.mikephil.charting.data.CombinedData data = new com.github.mikephil.charting.data.CombinedData();
                data.setData(new com.github.mikephil.charting.data.BarData(set));
                app.databinding.ChartBinding2 binding = fragment.requireBinding();
                binding.chart.getXAxis().setValueFormatter(new app.callbacks.MyCycleBarGraphFragment.MonthLabelFormatter(months));
                binding.chart.getAxisLeft().setValueFormatter(new app.callbacks.MyCycleBarGraphFragment.WholeNumberFormatter());
                binding.chart.setData(data);
                int firstShown = Math.max(0, cycles.size() - 7);
                binding.chart.getXAxis().setAxisMinimum(firstShown - 0.5f);
                binding.chart.getXAxis().setAxisMaximum(firstShown + 6.5f);
                binding.chart.invalidate();
                binding.getScrollSeekBar().setMax(firstShown);
                binding.getScrollSeekBar().setProgress(firstShown);
                binding.getScrollSeekBar().setVisibility(firstShown > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                binding.getMonthSeekBar().setMax(7);
                binding.getMainSeekBar().setMax(7);
                binding.getMonthSeekBar().setProgress(Math.min(cycles.size(), 7));
                return;
            }
            default:
                throw new UnsupportedOperationException("ScreenObserver case " + classId + " is not written");
        }
    }

    /** The mean of the readings, rounded, as one reading; 0/0 (no data) when there are none. */
    private static BloodPressureModel2 averageReading(List<DailyEntry> readings) {
        if (readings.isEmpty()) return new BloodPressureModel2(0, 0);
        int sbp = 0;
        int dbp = 0;
        for (DailyEntry reading : readings) {
            sbp += reading.sbp;
            dbp += reading.dbp;
        }
        return new BloodPressureModel2(Math.round((float) sbp / readings.size()), Math.round((float) dbp / readings.size()));
    }
}
