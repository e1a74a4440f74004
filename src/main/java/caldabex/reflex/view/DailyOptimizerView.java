/*
 * Draws one day of per-minute band data as two aligned pie rings under a spindle, with labels for
 * the minute the spindle points at. The pieChart ring shows runs of activity or sleep states, and
 * the thin secondaryPieChart ring marks each heart-rate change with a one-minute tick coloured by
 * zone. New data through dataObserver and type changes through setType both call refreshData.
 * refreshData rebuilds both rings from the minute-indexed maps in dailyData, then calls
 * setMinuteData with the spindle's current progress. setMinuteData, also reachable through
 * updateMinuteData, reads the same maps at one index to set the title, unit and subtitle, so
 * dailyData and dataType are the state every path shares.
 */
package caldabex.reflex.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import app.bluetooth.comm.BluetoothCommManager;

import com.github.mikephil.charting.data.PieDataSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.titan.smartworld.R;

import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;

import ap.CoreApp;

import app.dashboard.CalendarCallback;
import app.dashboard.DailyOptimizerSpindleListener;
import app.dashboard.DailyOptimizerViewXPosUpdater;
import app.dashboard.SpindleTutorialPresenter;

import app.databinding.ChartBinding;

import caldabex.reflex.Reflex;
import caldabex.reflex.widget.Spindle;

import app.media.HeartRateZone;
import app.media.HeartRateZones;

import app.camera2.CalendarHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import navigation.DateNavigationListener;

import api.request.DailyOptimizer;
import api.request.DailyOptimizerFactory;
import api.request.DataType2;
import api.request.DetailType;

import app.dashboard.data.ReflexPreferences;

import titan.core.bluetooth.Options;

import tutorial.TutorialManager;

import app.util2.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class DailyOptimizerView extends ConstraintLayout {

    public static final int DEFAULT_PROGRESS = 0;

    public int yPos;
    public int xPos;
    public DateNavigationListener dateNavigationListener;
    public DailyOptimizer dailyData;
    public CalendarCallback spindleInteractionListener;
    /**
     * Chooses which states count as in-mode when colouring slices and which labels the subtitle
     * uses; it starts at ALL, and changing it through setType rebuilds everything.
     */
    public DataType2 dataType = DataType2.ALL;
    /**
     * Used by refreshData to pick tick colours; setMinuteData builds its own HeartRateZones for
     * the subtitle instead.
     */
    public final HeartRateZones heartRateZones = new HeartRateZones();

    /**
     * Stores each delivered value and rebuilds both rings and the labels at once. A null value
     * leaves dailyData null, so refreshData gives both charts empty data sets and setMinuteData
     * changes no label.
     */
    public final Observer<DailyOptimizer> dataObserver = data -> {
        dailyData = data;
        refreshData();
    };

    public final TutorialManager eventBus;
    /** Heard by the process-wide tutorial only while this view is attached, so a dropped view is let go. */
    public final SpindleTutorialPresenter tutorialPresenter;
    public ChartBinding binding;

    public DailyOptimizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        eventBus = TutorialManager.INSTANCE;
        SpindleTutorialPresenter presenter1 = new SpindleTutorialPresenter(this);
        DailyOptimizerSpindleListener presenter2 = new DailyOptimizerSpindleListener(this);
        tutorialPresenter = presenter1;

        // Inflates with attachToParent true, so the layout's views become children of this
        // ConstraintLayout and are reached through the binding as spindle, pieChart and
        // secondaryPieChart.
        ChartBinding chartBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_daily_optimizer, this, true, null);

        binding = chartBinding;
        // Spindle moves go to the spindle listener, while the separate tutorial presenter is only
        // added to the event bus in onAttachedToWindow.
        chartBinding.spindle.setOnSpindleChangeListener(presenter2);

        final PieChart spindleChart = binding.secondaryPieChart;
        spindleChart.setUsePercentValues(true);
        spindleChart.getLegend().mEnabled = false;
        spindleChart.getDescription().mEnabled = false;
        spindleChart.setNoDataText("");
        spindleChart.setDrawHoleEnabled(true);
        // A 95 percent hole leaves only a thin outer band, which is why this chart is used for the
        // heart-rate ticks; pieChart below uses a 20 percent hole so its state slices are wide.
        spindleChart.setHoleRadius(95.0f);
        spindleChart.setHoleColor(
                ContextCompat.getColor(spindleChart.getContext(), android.R.color.transparent));
        spindleChart.setDrawCenterText(false);
        // Both charts start their first slice at 270 degrees with rotation disabled, so minute 0
        // sits at the same angle in both rings and a touch cannot turn one ring out of line with
        // the other or with the spindle.
        spindleChart.setRotationAngle(270.0f);
        spindleChart.setRotationEnabled(false);
        spindleChart.setHighlightPerTapEnabled(false);
        binding.secondaryPieChart.setDrawEntryLabels(false);
        PieChart secondaryPieChart = binding.secondaryPieChart;
        // Clearing the highlight indices and the last highlight before invalidate keeps any slice
        // from being drawn highlighted.
        secondaryPieChart.mIndicesToHighlight = null;
        secondaryPieChart.setLastHighlighted(null);
        secondaryPieChart.invalidate();

        final PieChart pieChart = binding.pieChart;
        pieChart.setUsePercentValues(true);
        pieChart.getLegend().mEnabled = false;
        pieChart.getDescription().mEnabled = false;
        pieChart.setNoDataText("");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(ContextCompat.getColor(
                pieChart.getContext(), android.R.color.transparent));
        pieChart.setDrawCenterText(false);
        pieChart.setHoleRadius(20.0f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(270.0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        binding.pieChart.setDrawEntryLabels(false);
        PieChart pieChart2 = binding.pieChart;
        pieChart2.mIndicesToHighlight = null;
        pieChart2.setLastHighlighted(null);
        pieChart2.invalidate();

        // Until the observer delivers data, each ring shows a single full placeholder slice and
        // the no-data subtitle.
        showNoData();
        binding.refreshValues();
        // The spindle starts at calendarMinutesOfDay for a new calendar, on the same scale as the
        // minute indices, 0 to 1439, that setMinuteData and refreshData read.
        binding.spindle.setProgress(
                CommonUtils.calendarMinutesOfDay(CommonUtils.newEnglishCalendar()));
        Spindle spindle = binding.spindle;
        AppHelpersKt.runWhenShown(spindle, new DailyOptimizerViewXPosUpdater(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus.addListener(tutorialPresenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        eventBus.removeListener(tutorialPresenter);
        super.onDetachedFromWindow();
    }

    /**
     * Sets title, time unit and subtitle for one spindle position. The title and time come from
     * valueAt for the minute; the subtitle comes from the state and heart-rate maps at that
     * minute, or at a negative index in sleep mode.
     */
    private final void setMinuteData(int progress) {
        String yesterdayString;
        DailyOptimizer dailyOptimizer = this.dailyData;

        if (dailyOptimizer != null) {
            long rawTimestamp = dailyOptimizer.valueAt(progress, this.dataType);
            Date date = new Date(rawTimestamp);
            ChartBinding chartBinding = this.binding;
            Calendar instance = Calendar.getInstance();
            // Field 5 is Calendar.DAY_OF_MONTH, so this calendar is the current moment moved back
            // one day, used below to detect a minute that falls yesterday.
            instance.add(5, -1);
            DataType2 dataType2 = this.dataType;
            long startTimestamp = 0L;
            DailyOptimizer last;
            boolean startedPreviousDay;
            // Only sleep mode with a negative previousDaySleepStartIndex, meaning sleep stored
            // from the night before, gets the two-day title.
            if (dataType2 == DataType2.SLEEP && (last = this.dailyData) != null
                    && last.previousDaySleepStartIndex < 0) {
                // The value valueAt gives for index 1439 in sleep mode is taken as the moment
                // whose calendar day starts the two-day title.
                startTimestamp = last.valueAt(1439, dataType2);
                startedPreviousDay = true;
            } else {
                startedPreviousDay = false;
            }
            if (startedPreviousDay) {
                // Sleep that began the previous day shows both days, e.g. "1/2 Jan"
                Calendar startOfDay = CommonUtils.calendarFromMillis(startTimestamp);
                int day = startOfDay.get(5);
                DateFormat format = new SimpleDateFormat("d MMM", Locale.getDefault());
                // Adding one day before formatting lets the month follow the second day, so a
                // start on 31 Jan prints "31/1 Feb".
                startOfDay.add(5, 1);
                yesterdayString = day + "/" + format.format(startOfDay.getTime());
            } else if (DateUtils.isToday(date.getTime())) {
                Context context = CoreApp.application;
                yesterdayString = context.getString(R.string.today);
            } else if (Objects.equals(CalendarHelper.getCalendarField(instance, "cal.time"),
                    CommonUtils.startOfDay(date))) {
                Context context2 = CoreApp.application;
                yesterdayString = context2.getString(R.string.yesterday);
            } else {
                yesterdayString = new SimpleDateFormat("d MMM", Locale.getDefault()).format(date);
            }
            chartBinding.setTitle(yesterdayString);

            ChartBinding chartBinding2 = this.binding;
            // The clock follows the device's 24-hour setting, and the result is lower-cased before
            // becoming the unit, so an uppercase AM/PM marker appears in lowercase.
            String time = (android.text.format.DateFormat.is24HourFormat(Reflex.companion.getContext())
                    ? CommonUtils.timeFormat() : CommonUtils.timeAmPmFormat()).format(date);
            chartBinding2.setUnit(time.toLowerCase(Locale.getDefault()));
        }
        DailyOptimizer dailyOptimizer2 = this.dailyData;
        // An empty data set shows the two-line no-data text and makes the label visible;
        // setVisibility(0) is View.VISIBLE. A null data set skips both branches and leaves the
        // subtitle as it was.
        if (dailyOptimizer2 != null && dailyOptimizer2.isEmpty()) {
            this.binding.setSubtitle(getContext().getString(R.string.no_data_found_2_lines));
            this.binding.label.setVisibility(0);
        } else {
            DailyOptimizer dataSet = this.dailyData;
            if (dataSet != null) {
                DataType2 type = this.dataType;

                String desc;

                BluetoothCommManager cm = BluetoothCommManager.instance;
                // Throws NullPointerException with this message if the manager has not been
                // created, before any subtitle is written for this minute.
                Objects.requireNonNull(cm, "Communication manager is not initialized.");
                ReflexPreferences pref = ReflexPreferences.INSTANCE;
                WearableDevice wearableDevice = pref.getReflexBand();
                String macAddress = "";
                String productCode;
                // A missing band, product code or address each fall back to an empty string, so
                // getOptions2 always gets two non-null arguments.
                if (wearableDevice == null || (productCode = wearableDevice.productCode) == null) {
                    productCode = "";
                }
                WearableDevice band = pref.getReflexBand();
                if (band != null) {
                    String bandAddress = band.macAddress;
                    if (bandAddress != null) {
                        macAddress = bandAddress;
                    }
                }
                // These options are read only for getHealth().getHeartRate(), which decides
                // whether a minute with no heart rate shows bare state text or state text followed
                // by two "--" lines.
                Options options = cm.getOptions2(productCode, macAddress);

                Integer hrAtProgress = dataSet.hrIndexDetails.get(progress);
                // An absent reading counts as 0, and every branch below treats a value under 1 as
                // no heart rate.
                int lastHr = (hrAtProgress == null ? Integer.valueOf(0) : hrAtProgress).intValue();

                DetailType detailType = dataSet.stateIndexDetails.get(progress);
                if (detailType == null) {
                    detailType = DetailType.EMPTY;
                }

                if (type == DataType2.SLEEP) {
                    int sleepStart = dataSet.previousDaySleepStartIndex;
                    // Past the current day, the spindle shows the previous day's sleep
                    if (progress > (sleepStart < 0 ? 1439 + sleepStart : 1439)) {
                        DetailType it = dataSet.stateIndexDetails.get(progress - 1440);
                        detailType = it == null ? DetailType.EMPTY : it;
                        Integer t = dataSet.hrIndexDetails.get(progress - 1440);
                        lastHr = t != null ? t : 0;
                    }
                }

                HeartRateZone zone = new HeartRateZones().zoneFor(lastHr);
                // Each mode builds one of four shapes: "--" for a state outside the mode, "state,
                // bpm, HRZ zone" on three lines when a heart rate exists, bare state text when
                // heart rate is off in the options, or state text with two "--" lines.
                switch (type) {
                    case SLEEP:
                        // Only the four sleep states count in sleep mode; any other state at this
                        // minute, including EMPTY, shows "--" even if a heart rate exists.
                        if (detailType != DetailType.AWAKE_SLEEP && detailType != DetailType.LIGHT_SLEEP
                                && detailType != DetailType.DEEP_SLEEP && detailType != DetailType.REM_SLEEP) {
                            desc = "--";
                        } else if (lastHr >= 1) {
                            StringBuilder stringBuilder8 = new StringBuilder();
                            stringBuilder8.append(detailType.getValue());
                            stringBuilder8.append('\n');
                            stringBuilder8.append(lastHr);
                            stringBuilder8.append(" bpm\nHRZ ");
                            stringBuilder8.append(zone);
                            desc = stringBuilder8.toString();
                        } else if (!options.getHealth().getHeartRate()) {
                            desc = detailType.getValue();
                        } else {
                            StringBuilder stringBuilder9 = new StringBuilder();
                            stringBuilder9.append(detailType.getValue());
                            stringBuilder9.append("\n--\n--");
                            desc = stringBuilder9.toString();
                        }
                        break;
                    case STEPS:
                        // A MULTI_SPORT_STEPS minute counts as steps here and is labelled with the
                        // STEPS text, not its own; the MULTI_SPORT case below does the same with
                        // the multi-sport text.
                        if (detailType != DetailType.STEPS && detailType != DetailType.MULTI_SPORT_STEPS) {
                            desc = "--";
                        } else if (lastHr >= 1) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(DetailType.STEPS.getValue());
                            stringBuilder.append('\n');
                            stringBuilder.append(lastHr);
                            stringBuilder.append(" bpm\nHRZ ");
                            stringBuilder.append(zone);
                            desc = stringBuilder.toString();
                        } else if (!options.getHealth().getHeartRate()) {
                            desc = DetailType.STEPS.getValue();
                        } else {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(DetailType.STEPS.getValue());
                            stringBuilder2.append("\n--\n--");
                            desc = stringBuilder2.toString();
                        }
                        break;
                    case MULTI_SPORT:
                        if (detailType != DetailType.MULTI_SPORT && detailType != DetailType.MULTI_SPORT_STEPS) {
                            desc = "--";
                        } else if (lastHr >= 1) {
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append(DetailType.MULTI_SPORT.getValue());
                            stringBuilder3.append('\n');
                            stringBuilder3.append(lastHr);
                            stringBuilder3.append(" bpm\nHRZ ");
                            stringBuilder3.append(zone);
                            desc = stringBuilder3.toString();
                        } else if (!options.getHealth().getHeartRate()) {
                            desc = DetailType.MULTI_SPORT.getValue();
                        } else {
                            StringBuilder stringBuilder4 = new StringBuilder();
                            stringBuilder4.append(DetailType.MULTI_SPORT.getValue());
                            stringBuilder4.append("\n--\n--");
                            desc = stringBuilder4.toString();
                        }
                        break;
                    case ALL:
                        // Unlike the other modes, ALL still shows the heart rate and zone for a
                        // minute with no state or with the band not worn, prefixed by "--".
                        if (detailType == DetailType.EMPTY || detailType == DetailType.BAND_NOT_WORN) {
                            if (lastHr >= 1) {
                                StringBuilder stringBuilder7 = new StringBuilder();
                                stringBuilder7.append("--\n");
                                stringBuilder7.append(lastHr);
                                stringBuilder7.append(" bpm\nHRZ ");
                                stringBuilder7.append(zone);
                                desc = stringBuilder7.toString();
                            } else {
                                desc = "--";
                            }
                        } else if (lastHr >= 1) {
                            StringBuilder stringBuilder5 = new StringBuilder();
                            stringBuilder5.append(detailType.getValue());
                            stringBuilder5.append('\n');
                            stringBuilder5.append(lastHr);
                            stringBuilder5.append(" bpm\nHRZ ");
                            stringBuilder5.append(zone);
                            desc = stringBuilder5.toString();
                        } else if (!options.getHealth().getHeartRate()) {
                            desc = detailType.getValue();
                        } else {
                            StringBuilder stringBuilder6 = new StringBuilder();
                            stringBuilder6.append(detailType.getValue());
                            stringBuilder6.append("\n--\n--");
                            desc = stringBuilder6.toString();
                        }
                        break;
                    // Any DataType2 value without its own case gets the plain placeholder.
                    default:
                        desc = "--";
                        break;
                }
                if (desc != null) {
                    this.binding.setSubtitle(desc);
                }
            }
        }
    }

    /**
     * Rebuilds both rings from dailyData for the current dataType, falls back to showNoData for an
     * empty data set, and always finishes by refreshing the labels for the spindle's position.
     */
    public final void refreshData() {
        ArrayList<PieEntry> stateList = new ArrayList<>();
        ArrayList<PieEntry> zoneList = new ArrayList<>();
        ArrayList<Integer> stateColors = new ArrayList<>();
        ArrayList<Integer> zoneColors = new ArrayList<>();
        DailyOptimizer dailyOptimizer = this.dailyData;

        // The rings are built both when data is present and not empty and when dailyData is null;
        // in the null case every loop is skipped and both charts receive data sets with no
        // entries.
        if (!(dailyOptimizer != null && dailyOptimizer.isEmpty())) {
            if (this.dataType != DataType2.SLEEP) {
                DailyOptimizer state = this.dailyData;
                if (state != null) {
                    // type holds the previous minute's state and starts as null, so minute 0 never
                    // flushes a run; lastHr starts at 0, so a first reading of 0 does not count as
                    // a change.
                    DetailType type = null;
                    int lastHr = 0;
                    int stateCount = 0;
                    int zoneCount = 0;
                    for (int i3 = 0; i3 < 1440; i3++) {
                        DetailType detailType = state.stateIndexDetails.get(i3);
                        if (detailType == null) {
                            detailType = DetailType.EMPTY;
                        }
                        // A run is flushed when the type changes, using the previous minute's
                        // type, before the current minute is counted. The last minute then flushes
                        // the final run with its own type. For example, type A on minutes 0–9 and
                        // B from 10 gives an A slice of 10 at minute 10. Slices always sum to
                        // 1440.
                        if (type != null && type != detailType) {
                            stateList.add(new PieEntry(stateCount));
                            // A run whose state is not listed for the current mode by dataTypesFor
                            // is drawn in the empty colour, so in STEPS mode a sleep run is
                            // coloured like a minute with no data.
                            stateColors.add(Integer.valueOf(type != null
                                    && DailyOptimizerFactory.dataTypesFor(type).contains(this.dataType)
                                    ? getStateColor(type, this.dataType) : getStateColor(DetailType.EMPTY, null)));
                            stateCount = 0;
                        }
                        stateCount++;
                        if (i3 == 1439) {
                            stateList.add(new PieEntry(stateCount));
                            stateColors.add(Integer.valueOf(
                                    DailyOptimizerFactory.dataTypesFor(detailType).contains(this.dataType)
                                    ? getStateColor(detailType, this.dataType) : getStateColor(DetailType.EMPTY, null)));
                            stateCount = 0;
                        }
                        // Each heart-rate change flushes the minutes since the last flush as an
                        // empty-coloured gap of zoneCount - 1 plus a one-minute tick, so the ticks
                        // also sum to 1440. For example, 0 bpm on minutes 0 to 4 and 70 at minute
                        // 5 gives a gap of 5 and a tick of 1 at minute 5.
                        zoneCount++;
                        Integer t = state.hrIndexDetails.get(i3);
                        if (t == null) {
                            t = 0;
                        }
                        if (lastHr != t.intValue() || i3 == 1439) {
                            if (zoneCount > 1) {
                                zoneList.add(new PieEntry(--zoneCount));
                                zoneColors.add(Integer.valueOf(getZoneColor(HeartRateZone.NONE)));
                            }
                            zoneList.add(new PieEntry(1.0f));
                            // The tick's colour comes from the previous minute's heart rate and
                            // state, because lastHr and type are only updated after this point; a
                            // state outside the mode gives the NONE colour.
                            zoneColors.add(Integer.valueOf(getZoneColor(type != null
                                    && DailyOptimizerFactory.dataTypesFor(type).contains(this.dataType)
                                    ? heartRateZones.zoneFor(lastHr) : HeartRateZone.NONE)));
                            zoneCount = 0;
                        }
                        Integer t2 = state.hrIndexDetails.get(i3);
                        lastHr = t2 == null ? 0 : t2;
                        type = detailType;
                    }
                }
            } else {
                DailyOptimizer dailyOptimizer3 = this.dailyData;
                if (dailyOptimizer3 != null) {
                    int sleepStart = dailyOptimizer3.previousDaySleepStartIndex;
                    // The current day's part of the sleep ring stops early to leave room for the
                    // previous night: with previousDaySleepStartIndex -120, minutes 0 to 1319 are
                    // drawn here and 120 previous-night minutes follow, still 1440 in all.
                    int end = sleepStart < 0 ? sleepStart + 1440 : 1440;
                    DetailType detailType2 = null;
                    int stateCount = 0;
                    int lastHr = 0;
                    int zoneCount = 0;
                    for (int i8 = 0; i8 < end; i8++) {
                        DetailType detailType;
                        // Minutes after currentDaySleepStartIndex are drawn as EMPTY whatever the
                        // map holds, so only the current day's minutes up to that index can show a
                        // sleep state.
                        if (i8 > dailyOptimizer3.currentDaySleepStartIndex) {
                            detailType = DetailType.EMPTY;
                        } else {
                            detailType = dailyOptimizer3.stateIndexDetails.get(i8);
                            if (detailType == null) {
                                detailType = DetailType.EMPTY;
                            }
                        }
                        // Flushed as in the other modes: a change before the minute is counted,
                        // the last minute with its own type.
                        if (detailType2 != null && detailType2 != detailType) {
                            stateList.add(new PieEntry(stateCount));
                            if (detailType2 != null
                                    && DailyOptimizerFactory.dataTypesFor(detailType2).contains(this.dataType)) {
                                // Sleep mode passes a null type to getStateColor, so a
                                // MULTI_SPORT_STEPS run here takes the multi-sport colour, never
                                // the steps colour.
                                stateColors.add(Integer.valueOf(getStateColor(detailType2, null)));
                            } else {
                                stateColors.add(Integer.valueOf(getStateColor(DetailType.EMPTY, null)));
                            }
                            stateCount = 0;
                        }
                        stateCount++;
                        if (i8 == end - 1) {
                            stateList.add(new PieEntry(stateCount));
                            stateColors.add(Integer.valueOf(DailyOptimizerFactory.dataTypesFor(detailType).contains(this.dataType)
                                    ? getStateColor(detailType, null) : getStateColor(DetailType.EMPTY, null)));
                            stateCount = 0;
                        }
                        zoneCount++;
                        Integer t3 = dailyOptimizer3.hrIndexDetails.get(i8);
                        if (t3 == null) {
                            t3 = 0;
                        }
                        if (lastHr != t3.intValue() || i8 == end - 1) {
                            if (zoneCount > 1) {
                                zoneList.add(new PieEntry(--zoneCount));
                                zoneColors.add(Integer.valueOf(getZoneColor(HeartRateZone.NONE)));
                            }
                            zoneList.add(new PieEntry(1.0f));
                            zoneColors.add(Integer.valueOf(getZoneColor(detailType2 != null
                                    && DailyOptimizerFactory.dataTypesFor(detailType2).contains(this.dataType)
                                    ? heartRateZones.zoneFor(lastHr) : HeartRateZone.NONE)));
                            zoneCount = 0;
                        }
                        Integer t4 = dailyOptimizer3.hrIndexDetails.get(i8);
                        lastHr = t4 == null ? 0 : t4;
                        detailType2 = detailType;
                    }
                    // Sleep from the previous day is stored at negative indices
                    DetailType previousNight = null;
                    // These minutes are appended after the current day's slices, so they fill the
                    // final slots of the ring. The state counter restarts here because the first
                    // loop flushed at its last minute, and previousNight starts null so the first
                    // negative minute opens a new run.
                    for (int i11 = dailyOptimizer3.previousDaySleepStartIndex; i11 < 0; i11++) {
                        DetailType i12 = dailyOptimizer3.stateIndexDetails.get(i11);
                        if (i12 == null) {
                            i12 = DetailType.EMPTY;
                        }
                        if (previousNight != null && previousNight != i12) {
                            stateList.add(new PieEntry(stateCount));
                            if (previousNight != null
                                    && DailyOptimizerFactory.dataTypesFor(previousNight).contains(this.dataType)) {
                                stateColors.add(Integer.valueOf(getStateColor(previousNight, null)));
                            } else {
                                stateColors.add(Integer.valueOf(getStateColor(DetailType.EMPTY, null)));
                            }
                            stateCount = 0;
                        }
                        stateCount++;
                        if (i11 == -1) {
                            stateList.add(new PieEntry(stateCount));
                            stateColors.add(Integer.valueOf(DailyOptimizerFactory.dataTypesFor(i12).contains(this.dataType)
                                    ? getStateColor(i12, null) : getStateColor(DetailType.EMPTY, null)));
                            stateCount = 0;
                        }
                        zoneCount++;
                        Integer t5 = dailyOptimizer3.hrIndexDetails.get(i11);
                        if (t5 == null) {
                            t5 = 0;
                        }
                        // lastHr still holds the reading from the current day's last drawn minute,
                        // so a different reading at the first negative minute flushes a single
                        // tick at once; with previousNight still null, that tick gets the NONE
                        // colour.
                        if (lastHr != t5.intValue() || i11 == -1) {
                            if (zoneCount > 1) {
                                zoneList.add(new PieEntry(--zoneCount));
                                zoneColors.add(Integer.valueOf(getZoneColor(HeartRateZone.NONE)));
                            }
                            zoneList.add(new PieEntry(1.0f));
                            zoneColors.add(Integer.valueOf(getZoneColor(previousNight != null
                                    && DailyOptimizerFactory.dataTypesFor(previousNight).contains(this.dataType)
                                    ? heartRateZones.zoneFor(lastHr) : HeartRateZone.NONE)));
                            zoneCount = 0;
                        }
                        Integer t6 = dailyOptimizer3.hrIndexDetails.get(i11);
                        lastHr = t6 == null ? 0 : t6;
                        previousNight = i12;
                    }
                }
            }
            // Both data sets hide slice values; the data set label is not shown, since the
            // constructor disabled the legend and entry labels. Both charts are invalidated so
            // they redraw with the new data.
            PieDataSet stateDataSet = new PieDataSet(stateList, DataType2.ALL.name());
            stateDataSet.setColors(stateColors);
            PieData pieChart2 = new PieData(stateDataSet);
            pieChart2.setDrawValues(false);
            this.binding.pieChart.setData(pieChart2);
            PieDataSet zoneChart = new PieDataSet(zoneList, DataType2.ALL.name());
            zoneChart.setColors(zoneColors);
            PieData secondaryPieChart = new PieData(zoneChart);
            secondaryPieChart.setDrawValues(false);
            this.binding.secondaryPieChart.setData(secondaryPieChart);
            this.binding.secondaryPieChart.invalidate();
            this.binding.pieChart.invalidate();
        } else {
            showNoData();
        }
        // Running the labels after every rebuild means a new data set or a type change updates
        // title and subtitle without the spindle having to move.
        setMinuteData(this.binding.spindle.getProgress());
    }

    /**
     * Each ring is replaced with one full-circle slice, in the band-not-worn colour for states and
     * the NONE colour for zones, and the subtitle is set to the two-line no-data text.
     */
    public final void showNoData() {
        ArrayList<PieEntry> listOf = new ArrayList<>();
        ArrayList<PieEntry> listOf2 = new ArrayList<>();
        ArrayList<Integer> listOf3 = new ArrayList<>();
        ArrayList<Integer> listOf4 = new ArrayList<>();

        listOf.add(new PieEntry(1.0f));
        listOf2.add(new PieEntry(1.0f));
        listOf3.add(Integer.valueOf(getStateColor(DetailType.BAND_NOT_WORN, null)));
        listOf4.add(Integer.valueOf(getZoneColor(HeartRateZone.NONE)));

        PieDataSet pieChart = new PieDataSet(listOf, DataType2.ALL.name());
        pieChart.setColors(listOf3);

        PieData pieChart2 = new PieData(pieChart);
        pieChart2.setDrawValues(false);
        this.binding.pieChart.setData(pieChart2);
        PieDataSet zoneChart = new PieDataSet(listOf2, DataType2.ALL.name());
        zoneChart.setColors(listOf4);
        PieData secondaryPieChart = new PieData(zoneChart);
        secondaryPieChart.setDrawValues(false);
        this.binding.secondaryPieChart.setData(secondaryPieChart);
        this.binding.secondaryPieChart.invalidate();
        this.binding.pieChart.invalidate();
        this.binding.setSubtitle(getContext().getString(R.string.no_data_found_2_lines));
    }

    /**
     * Static entry point to the private setMinuteData, so code outside the class can refresh the
     * labels for a spindle position.
     */
    public static final void updateMinuteData(DailyOptimizerView view, int progress) {
        view.setMinuteData(progress);
    }

    public final Observer<DailyOptimizer> getDataObserver() {
        return this.dataObserver;
    }

    public final DateNavigationListener getDateNavigationListener() {
        return this.dateNavigationListener;
    }

    public final CalendarCallback getSpindleInteractionListener() {
        return this.spindleInteractionListener;
    }

    public final int getXPos() {
        return this.xPos;
    }

    public final void setDateNavigationListener(DateNavigationListener listener) {
        this.dateNavigationListener = listener;
    }

    public final void setSpindleInteractionListener(CalendarCallback spindleInteractionListener) {
        this.spindleInteractionListener = spindleInteractionListener;
    }

    /**
     * A type change alters slice colours, tick colours and subtitle text, so it rebuilds
     * everything through refreshData rather than just storing the value.
     */
    public final void setType(DataType2 type) {
        this.dataType = type;
        refreshData();
    }

    public final void setXPos(int xPos) {
        this.xPos = xPos;
    }

    /**
     * Resolves each zone to a theme attribute of the view's context, so the colours follow the
     * active theme. A zone with no case throws NoWhenBranchMatchedException, and a null zone makes
     * the switch throw NullPointerException.
     */
    public final int getZoneColor(HeartRateZone zone) {
        switch (zone) {
            case WARMUP:
                Context context = getContext();
                return AppHelpersKt.resolveThemeAttribute(context, R.attr.warmUpColor);
            case NORMAL:
                Context context2 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context2, R.attr.normalColor);
            case FAT_BURNING:
                Context context3 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context3, R.attr.fatBurningColor);
            case AEROBIC:
                Context context4 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context4, R.attr.aerobicColor);
            case ANAEROBIC:
                Context context5 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context5, R.attr.anaerobicColor);
            case EXTREME:
                Context context6 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context6, R.attr.extremeColor);
            case NONE:
                Context context7 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context7, R.attr.emptyColor);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * EMPTY and BAND_NOT_WORN share one colour, and type only matters for MULTI_SPORT_STEPS; a
     * state with no case throws NoWhenBranchMatchedException.
     */
    public final int getStateColor(DetailType detail, DataType2 type) {
        switch (detail) {
            case EMPTY:
            case BAND_NOT_WORN:
                Context context = getContext();
                return AppHelpersKt.resolveThemeAttribute(context, R.attr.bandNotWornColor);
            case STEPS:
                Context context9 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context9, R.attr.stepsColor);
            case LIGHT_SLEEP:
                Context context2 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context2, R.attr.lightSleepColor);
            case DEEP_SLEEP:
                Context context3 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context3, R.attr.deepSleepColor);
            case REM_SLEEP:
                Context context4 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context4, R.attr.remSleepColor);
            case AWAKE_SLEEP:
                Context context5 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context5, R.attr.awakeSleepColor);
            case MULTI_SPORT:
                Context context6 = getContext();
                return AppHelpersKt.resolveThemeAttribute(context6, R.attr.multiSportColor);
            case MULTI_SPORT_STEPS:

                // Only STEPS mode colours a combined minute as steps; ALL, MULTI_SPORT, SLEEP and
                // a null type all give the multi-sport colour.
                if (type == DataType2.STEPS) {

                    Context context7 = getContext();
                    return AppHelpersKt.resolveThemeAttribute(context7, R.attr.stepsColor);
                } else {
                    Context context8 = getContext();
                    return AppHelpersKt.resolveThemeAttribute(context8, R.attr.multiSportColor);
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
