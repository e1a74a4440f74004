package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import api.request.MultiSport;
import app.databinding.HealthDetailBinding;
import app.media.HeartRateZones;
import app.model.TimeScale;
import caldabex.reflex.fragment.MultiSportListFragment;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The multi-sport list's rows (item_multi_sports): each activity's summary, which expands (one row
 * at a time) into its chart of steps, distance, calories or heart rate over the activity, read
 * through a window of up to 25 points that the row's seek bars size and move.
 */
public final class MultiSportAdapter extends RecyclerView.Adapter<MultiSportAdapter.MultiSportViewHolder> {
    public static final Companion Companion = new Companion();
    /** The expanded row, shared by every list; -1 when none is. */
    public static int selectedPosition = -1;
    /** The scope (day, week, month) the list shows, as its scope picker sets it. */
    public static TimeScale defaultTimeScale = TimeScale.DAY;

    public final RecyclerView recyclerView;
    public final float width;
    public final Context context;
    public final ItemDeleteListener listener;
    public final AsyncListDiffer<MultiSport> differ = new AsyncListDiffer<>(this, new MultiSportDiffCallback());
    /** The top of the heart rate chart's axis, the highest rate the zones cover. */
    public float maxHeartRate = 220.0f;
    public final kotlin.Lazy<HeartRateZones> heartRateUtilLazy = kotlin.LazyKt.lazy(HeartRateZones::new);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MultiSportAdapter(RecyclerView recyclerView, float width, Context context, ItemDeleteListener listener) {
        this.recyclerView = recyclerView;
        this.width = width;
        this.context = context;
        this.listener = listener;
    }

    public static final class Companion {
    }

    /** Told when the user deletes an activity from the list; by default nothing is done. */
    public interface ItemDeleteListener {
        default void onItemDeleted(MultiSport item) {
        }
    }

    public static final class MultiSportViewHolder extends RecyclerView.ViewHolder {
        public final HealthDetailBinding binding;

        public MultiSportViewHolder(HealthDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public MultiSportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HealthDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_multi_sports, parent, false);
        return new MultiSportViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MultiSportViewHolder holder, int position) {
        MultiSport sport = differ.getCurrentList().get(position);
        View row = holder.itemView;
        setText(row, R.id.tvActivityName, sport.activityType != null ? sport.activityType.name() : "");
        setText(row, R.id.tvActivityInfo, sport.steps + " steps, " + sport.distance + " m, " + sport.calories + " Cal");
        setText(row, R.id.tvActivityTime, sport.duration / 60 + " min");
        if (holder.binding instanceof app.databinding.MultiSportSummaryBinding2) {
            bindHeartRateZones((app.databinding.MultiSportSummaryBinding2) holder.binding, sport);
        }
        boolean expanded = position == selectedPosition;
        row.findViewById(R.id.clSummaryView).setSelected(expanded);
        ExpandableLayout details = row.findViewById(R.id.clExpanded);
        details.setExpanded(expanded, false);
        row.findViewById(R.id.clSummaryView).setOnClickListener(new ItemClickHandler(position, holder, this));
        row.findViewById(R.id.msStepsLayout).setOnClickListener(new MultiSportClickListener(this, holder, sport, 0));
        row.findViewById(R.id.msDistanceLayout).setOnClickListener(new MultiSportClickListener(this, holder, sport, 1));
        row.findViewById(R.id.msCaloriesLayout).setOnClickListener(new MultiSportClickListener(this, holder, sport, 2));
        row.findViewById(R.id.msHRLayout).setOnClickListener(new MultiSportClickListener(this, holder, sport, 3));
        if (expanded) {
            highlightSelectedType(holder, sport, "steps");
            configureChartsByType(holder, sport, MultiSportListFragment.MetricType.STEPS);
        }
    }

    /**
     * The heart-rate zones' shares of the session, in the row's order (normal, the session's
     * minutes outside the band's five zones, then warm-up, fat burning, aerobic, anaerobic,
     * extreme): each zone's bar weight and its whole percent; and the session's pace.
     */
    private static void bindHeartRateZones(app.databinding.MultiSportSummaryBinding2 zones, MultiSport sport) {
        int inZones = sport.warmUpMinutes + sport.fatBurningMinutes + sport.aerobicMinutes + sport.anaerobicMinutes + sport.extremeMinutes;
        int normal = (int) Math.max(0, sport.duration / 60 - inZones);
        int[] minutes = {normal, sport.warmUpMinutes, sport.fatBurningMinutes, sport.aerobicMinutes, sport.anaerobicMinutes, sport.extremeMinutes};
        int total = normal + inZones;
        float[] shares = new float[minutes.length];
        String[] percents = new String[minutes.length];
        for (int i = 0; i < minutes.length; i++) {
            shares[i] = total == 0 ? 0f : minutes[i] / (float) total;
            percents[i] = String.valueOf(Math.round(shares[i] * 100));
        }
        zones.setNote(percents[0]);
        zones.setCategory(percents[1]);
        zones.setSubtitle(percents[2]);
        zones.setLabel(percents[3]);
        zones.setUnit(percents[4]);
        zones.setValueText(percents[5]);
        zones.setScore(shares[0]);
        zones.setGoal(shares[1]);
        zones.setProgress(shares[2]);
        zones.setMinValue(shares[3]);
        zones.setMaxValue(shares[4]);
        zones.setAverage(shares[5]);
        // The session's average pace over its pace readings ("--" without any).
        float pace = 0f;
        for (Float value : sport.paceDetails.values()) {
            pace += value;
        }
        zones.setAvgPace(sport.paceDetails.isEmpty() ? "--" : String.format(java.util.Locale.ENGLISH, "%.1f", pace / sport.paceDetails.size()));
    }

    private static void setText(View row, int id, String text) {
        View view = row.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** Marks the tile of the chosen metric ("steps", "distance", "calories", "heartRate") as selected. */
    public final void highlightSelectedType(MultiSportViewHolder holder, MultiSport sport, String type) {
        View row = holder.itemView;
        row.findViewById(R.id.msStepsLayout).setSelected("steps".equals(type));
        row.findViewById(R.id.msDistanceLayout).setSelected("distance".equals(type));
        row.findViewById(R.id.msCaloriesLayout).setSelected("calories".equals(type));
        row.findViewById(R.id.msHRLayout).setSelected("heartRate".equals(type));
    }

    /**
     * Draws the activity's readings of metric: heart rate on the line chart, the others as bars,
     * with the seek bars sizing and moving the window over them.
     */
    public final void configureChartsByType(MultiSportViewHolder holder, MultiSport sport, MultiSportListFragment.MetricType metric) {
        TreeMap<Integer, Integer> details;
        switch (metric) {
            case DISTANCE:
                details = sport.distanceDetails;
                break;
            case CALORIES:
                details = sport.caloriesDetails;
                break;
            case HEART_RATE:
                details = sport.hrDetails;
                break;
            default:
                details = sport.stepsDetails;
        }
        TreeMap<Integer, Float> data = new TreeMap<>();
        if (details != null) {
            for (Map.Entry<Integer, Integer> entry : details.entrySet()) {
                data.put(entry.getKey(), entry.getValue().floatValue());
            }
        }
        kotlin.Pair<MultiSportListFragment.MetricType, TreeMap<Integer, Float>> dataSet = new kotlin.Pair<>(metric, data);
        holder.binding.seekBar.setOnSeekBarChangeListener(new SeekBarController(holder, data, handler));
        boolean heartRate = metric == MultiSportListFragment.MetricType.HEART_RATE;
        holder.binding.trendChart.setVisibility(heartRate ? View.VISIBLE : View.GONE);
        holder.binding.barChart.setVisibility(heartRate ? View.GONE : View.VISIBLE);
        if (heartRate) {
            new HeartRateChartTask(holder, dataSet, this).invoke();
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        for (Map.Entry<Integer, Float> entry : data.entrySet()) {
            entries.add(new BarEntry(entry.getKey(), entry.getValue()));
        }
        holder.binding.barChart.setData(new BarData(new BarDataSet(entries, metric.name())));
        int kind = metric == MultiSportListFragment.MetricType.STEPS ? 0 : metric == MultiSportListFragment.MetricType.DISTANCE ? 1 : 2;
        holder.binding.barChart.post(new ChartUpdateRunnable(holder, this, sport, dataSet, kind));
    }

    /**
     * Fits the seek bars to data (a window of up to 25 readings, moved by the offset bar) and shows
     * the sum of the readings in the window with unit.
     */
    public final void updateSeekBarThumb(MultiSportViewHolder holder, MultiSport sport, TreeMap<Integer, Float> data, boolean fromUser, String unit) {
        int window = Math.max(1, Math.min(25, data.size()));
        holder.binding.seekBar.setMax(window);
        holder.binding.startSlider.setMax(Math.max(0, data.size() - window));
        int offset = holder.binding.startSlider.getProgress();
        int shown = holder.binding.seekBar.getProgress();
        float sum = 0f;
        int index = 0;
        for (Float value : data.values()) {
            if (index >= offset && index < offset + shown) {
                sum += value;
            }
            index++;
        }
        holder.binding.chartLabel.setText(Math.round(sum) + unit);
    }
}
