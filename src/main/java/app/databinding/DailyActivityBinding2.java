/*
 * Binds the daily activity screen. A 32-entry table gives each view id a slot, mapBindings
 * collects those views into a 33-slot array, and the private constructor casts each view to its
 * expected type while passing only the root to BaseViewBinding. The views cover a header with back
 * button, date stepping, a summary switch, steps, calories and distance sections, a chart block
 * with rulers and three seek bars, and a paged area with dots. No variables are bound, so the flag
 * methods only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.titan.smartworld.R;

import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.GoalRulerView;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public final class DailyActivityBinding2 extends BaseViewBinding {

    /**
     * The constructor reads fixed indices from this table. For example, chart is slot 20 and is
     * read as bindings[20] into a CombinedChart, so a renumbered entry must be changed in both
     * places.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 32.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers run 1 to 32 with none skipped; slot 0 is left for the root.
        viewIdMap.put(R.id.scroll_view, 1);
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.back_button, 3);
        viewIdMap.put(R.id.guideline_v_45, 4);
        viewIdMap.put(R.id.line, 5);
        viewIdMap.put(R.id.icon, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.date_text, 8);
        viewIdMap.put(R.id.previous_icon, 9);
        viewIdMap.put(R.id.next_icon, 10);
        viewIdMap.put(R.id.calendar, 11);
        viewIdMap.put(R.id.summarySwitch, 12);
        viewIdMap.put(R.id.steps_layout, 13);
        viewIdMap.put(R.id.steps_guideline, 14);
        viewIdMap.put(R.id.calories_layout, 15);
        viewIdMap.put(R.id.calories_guideline, 16);
        viewIdMap.put(R.id.distance_layout, 17);
        viewIdMap.put(R.id.distance_guideline, 18);
        viewIdMap.put(R.id.graph_layout, 19);
        viewIdMap.put(R.id.chart, 20);
        viewIdMap.put(R.id.goal_ruler_view, 21);
        viewIdMap.put(R.id.ruler_view, 22);
        viewIdMap.put(R.id.type_text_view, 23);
        viewIdMap.put(R.id.high_light_seek_bar, 24);
        viewIdMap.put(R.id.spindle_seek_bar, 25);
        viewIdMap.put(R.id.scroll_seek_bar, 26);
        viewIdMap.put(R.id.guide_line_v_15, 27);
        viewIdMap.put(R.id.guide_line_v_07, 28);
        viewIdMap.put(R.id.guide_line_v_92, 29);
        viewIdMap.put(R.id.attention_layout, 30);
        viewIdMap.put(R.id.view_pager, 31);
        viewIdMap.put(R.id.dots_indicator, 32);
    }

    public DailyActivityBinding2(DataBindingComponent bindingComponent, View root) {
        // 33 slots: the 32 mapped views plus the root at slot 0. Adding a view would take slot 33
        // and raise this size to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private DailyActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root reaches the parent. The views below are held in constructor locals, so no
        // field of this class exposes them.
        super(bindingComponent, root);
        ConstraintLayout attentionLayout = (ConstraintLayout) bindings[30];
        ImageView backButton = (ImageView) bindings[3];
        ImageView calendar = (ImageView) bindings[11];
        Guideline caloriesGuideline = (Guideline) bindings[16];
        ConstraintLayout caloriesLayout = (ConstraintLayout) bindings[15];
        // The view at the chart id must be a CombinedChart; a LineChart there would fail this
        // cast.
        CombinedChart chart = (CombinedChart) bindings[20];
        LinearLayout container = (LinearLayout) bindings[2];
        TextView dateText = (TextView) bindings[8];
        Guideline distanceGuideline = (Guideline) bindings[18];
        ConstraintLayout distanceLayout = (ConstraintLayout) bindings[17];
        DotsIndicator dotsIndicator = (DotsIndicator) bindings[32];
        GoalRulerView goalRulerView = (GoalRulerView) bindings[21];
        ConstraintLayout graphLayout = (ConstraintLayout) bindings[19];
        Guideline guideLineV07 = (Guideline) bindings[28];
        Guideline guideLineV15 = (Guideline) bindings[27];
        Guideline guideLineV92 = (Guideline) bindings[29];
        Guideline guidelineV45 = (Guideline) bindings[4];
        SeekBar highLightSeekBar = (SeekBar) bindings[24];
        ImageView icon = (ImageView) bindings[6];
        // line is read as a plain View, so any view type at that id passes the cast.
        View line = (View) bindings[5];
        ImageView nextIcon = (ImageView) bindings[10];
        ImageView previousIcon = (ImageView) bindings[9];
        TimeRulerView rulerView = (TimeRulerView) bindings[22];
        SeekBar scrollSeekBar = (SeekBar) bindings[26];
        // A ScrollView is required at scroll_view; the container at slot 2 must be a LinearLayout.
        ScrollView scrollView = (ScrollView) bindings[1];
        SeekBar spindleSeekBar = (SeekBar) bindings[25];
        Guideline stepsGuideline = (Guideline) bindings[14];
        ConstraintLayout stepsLayout = (ConstraintLayout) bindings[13];
        // summarySwitch, goalRulerView, rulerView and dotsIndicator must be the library widget
        // types imported above, or these casts throw.
        SummarySwitch summarySwitch = (SummarySwitch) bindings[12];
        TextView title = (TextView) bindings[7];
        TextView typeTextView = (TextView) bindings[23];
        // A ViewPager2 is required at view_pager.
        ViewPager2 viewPager = (ViewPager2) bindings[31];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view takes a bound value, so resetting to zero is the whole rebind.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value means pending, so the 32 set by invalidateAll reads the same as
            // 1.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The pending value here is 32 rather than the 1 used by most of these bindings.
            // hasPendingBindings only tests for non-zero, so the effect is the same.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

  /**
   * The layout declares no variables, so every id is reported as not handled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No fields are observed, so every change notice is reported as ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
