/*
 * Binds the heart-rate dashboard layout and fills four text views from string values and a
 * `TimeScale`. The constructor maps 69 slots, passes most views to `ChartDashboardBinding`, and
 * keeps four bound views itself. Each setter stores its value, sets one dirty bit, notifies
 * observers and requests a rebind. `executeBindings` then takes and clears the bits and updates
 * only the views whose masks match. A unit change redraws all three rate values, and a scope
 * change swaps the resting-rate label. `invalidateAll` sets a bit that every mask includes, so one
 * full pass refreshes everything.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import app.model.TimeScale;
import caldabex.reflex.fragment.HeartRateFragment;
import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public final class FragmentHeartRateBinding extends ChartDashboardBinding {
  public long mDirtyFlags = -1;

  /**
   * Lists only slots 5 to 68; slots 1 to 4 are the four views the constructor clears tags on and
   * keeps as its own fields.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(com.titan.smartworld.R.id.scroll_view, 5);
    viewIds.put(com.titan.smartworld.R.id.container, 6);
    viewIds.put(com.titan.smartworld.R.id.back_button, 7);
    viewIds.put(com.titan.smartworld.R.id.guide_line_v_8, 8);
    viewIds.put(com.titan.smartworld.R.id.guideline_v_45, 9);
    viewIds.put(com.titan.smartworld.R.id.line, 10);
    viewIds.put(com.titan.smartworld.R.id.icon, 11);
    viewIds.put(com.titan.smartworld.R.id.title, 12);
    viewIds.put(com.titan.smartworld.R.id.date_text, 13);
    viewIds.put(com.titan.smartworld.R.id.previous_icon, 14);
    viewIds.put(com.titan.smartworld.R.id.next_icon, 15);
    viewIds.put(com.titan.smartworld.R.id.calendar, 16);
    viewIds.put(com.titan.smartworld.R.id.summarySwitch, 17);
    viewIds.put(com.titan.smartworld.R.id.rest_heart_rate_layout, 18);
    viewIds.put(com.titan.smartworld.R.id.rest_heart_rate_guideline, 19);
    viewIds.put(com.titan.smartworld.R.id.max_heart_rate_layout, 20);
    viewIds.put(com.titan.smartworld.R.id.max_heart_rate_guideline, 21);
    viewIds.put(com.titan.smartworld.R.id.avg_heart_rate_layout, 22);
    viewIds.put(com.titan.smartworld.R.id.avg_heart_rate_guideline, 23);
    viewIds.put(com.titan.smartworld.R.id.chart_layout, 24);
    viewIds.put(com.titan.smartworld.R.id.chart, 25);
    viewIds.put(com.titan.smartworld.R.id.ruler_view, 26);
    viewIds.put(com.titan.smartworld.R.id.type_text_view, 27);
    viewIds.put(com.titan.smartworld.R.id.high_light_seek_bar, 28);
    viewIds.put(com.titan.smartworld.R.id.spindle_seek_bar, 29);
    viewIds.put(com.titan.smartworld.R.id.scroll_seek_bar, 30);
    viewIds.put(com.titan.smartworld.R.id.guide_line_v_15, 31);
    viewIds.put(com.titan.smartworld.R.id.guide_line_v_07, 32);
    viewIds.put(com.titan.smartworld.R.id.guide_line_v_92, 33);
    viewIds.put(com.titan.smartworld.R.id.summary_layout, 34);
    viewIds.put(com.titan.smartworld.R.id.summary_guide_line_v_15, 35);
    viewIds.put(com.titan.smartworld.R.id.normal_percent_layout, 36);
    viewIds.put(com.titan.smartworld.R.id.normal_percent, 37);
    viewIds.put(com.titan.smartworld.R.id.normal_value, 38);
    viewIds.put(com.titan.smartworld.R.id.warm_up_percent_layout, 39);
    viewIds.put(com.titan.smartworld.R.id.warm_up_percent, 40);
    viewIds.put(com.titan.smartworld.R.id.warm_up_value, 41);
    viewIds.put(com.titan.smartworld.R.id.fat_burning_percent_layout, 42);
    viewIds.put(com.titan.smartworld.R.id.fat_burn_percent, 43);
    viewIds.put(com.titan.smartworld.R.id.fat_burn_value, 44);
    viewIds.put(com.titan.smartworld.R.id.aerobic_percent_layout, 45);
    viewIds.put(com.titan.smartworld.R.id.aerobic_percent, 46);
    viewIds.put(com.titan.smartworld.R.id.aerobic_value, 47);
    viewIds.put(com.titan.smartworld.R.id.anerobic_percent_layout, 48);
    viewIds.put(com.titan.smartworld.R.id.anerobic_percent, 49);
    viewIds.put(com.titan.smartworld.R.id.anerobic_value, 50);
    viewIds.put(com.titan.smartworld.R.id.extreme_percent_layout, 51);
    viewIds.put(com.titan.smartworld.R.id.extreme_percent, 52);
    viewIds.put(com.titan.smartworld.R.id.extreme_value, 53);
    viewIds.put(com.titan.smartworld.R.id.legend_view, 54);
    viewIds.put(com.titan.smartworld.R.id.normal_text, 55);
    viewIds.put(com.titan.smartworld.R.id.warm_up_text, 56);
    viewIds.put(com.titan.smartworld.R.id.fat_burning_text, 57);
    viewIds.put(com.titan.smartworld.R.id.aerobic_text, 58);
    viewIds.put(com.titan.smartworld.R.id.anaerobic_heart_bun, 59);
    viewIds.put(com.titan.smartworld.R.id.extreme_text, 60);
    viewIds.put(com.titan.smartworld.R.id.fat_burning_zone_layout, 61);
    viewIds.put(com.titan.smartworld.R.id.view_pager, 62);
    viewIds.put(com.titan.smartworld.R.id.dots_indicator, 63);
    viewIds.put(com.titan.smartworld.R.id.edit_button, 64);
    viewIds.put(com.titan.smartworld.R.id.recycle_view, 65);
    viewIds.put(com.titan.smartworld.R.id.device_feature_view, 66);
    viewIds.put(com.titan.smartworld.R.id.info_button, 67);
    viewIds.put(com.titan.smartworld.R.id.timeline_layout, 68);
  }

  /**
   * Slot 1; shows `minValue` with the unit through `bindRateValue`.
   */
  public final TextView restValueView;

  /**
   * Slot 2; its text depends only on `scope`.
   */
  public final TextView restLabelView;

  /**
   * Slot 3; shows `maxValue` with the unit.
   */
  public final TextView maxValueView;

  /**
   * Slot 4; shows `currentValue` with the unit.
   */
  public final TextView avgValueView;

  public FragmentHeartRateBinding(DataBindingComponent bindingComponent, View view) {
    // 69 slots: the root, the four bound views, and ids 5 to 68.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 69, null, viewIds));
  }

  private FragmentHeartRateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order; for example, slot
    // 43 (`fat_burn_percent`) comes first and slot 44 second. Each cast must match the view's
    // class in the layout, or construction throws `ClassCastException`.
    super(bindingComponent, view, (View) bindings[43], (TextView) bindings[44], (View) bindings[46],
        (TextView) bindings[47], (ImageView) bindings[7], (ImageView) bindings[16], (LineChart) bindings[25],
        (LinearLayout) bindings[6], (TextView) bindings[13], (DotsIndicator) bindings[63],
        (MaterialButton) bindings[64], (View) bindings[37], (TextView) bindings[50], (View) bindings[40],
        (TextView) bindings[41], (SeekBar) bindings[28], (ImageView) bindings[15], (View) bindings[52],
        (TextView) bindings[38], (ImageView) bindings[14], (ConstraintLayout) bindings[18],
        (TimeRulerView) bindings[26], (SeekBar) bindings[30], (ScrollView) bindings[5], (SeekBar) bindings[29],
        (SummarySwitch) bindings[17], (TextView) bindings[27], (ViewPager2) bindings[62], (View) bindings[49],
        (TextView) bindings[38]);
    // The zone views in the order HeartRateObserver fills them (normal, warm-up, fat burning,
    // aerobic, anaerobic, extreme): values footer, unit, title, summary, hint, extreme; bars spacer,
    // separator, header, divider, bottom divider, overlay.
    extremeView = (TextView) bindings[53];
    deviceFeatureView = (View) bindings[66];
    infoButton = (ImageView) bindings[67];
    timelineLayout = (View) bindings[68];
    ((ConstraintLayout) bindings[0]).setTag(null);
    restValueView = (TextView) bindings[1];
    restValueView.setTag(null);
    restLabelView = (TextView) bindings[2];
    restLabelView.setTag(null);
    maxValueView = (TextView) bindings[3];
    maxValueView.setTag(null);
    avgValueView = (TextView) bindings[4];
    avgValueView.setTag(null);
    // Stores this binding on the root view under `R.id.dataBinding`, so it can be found from that
    // view.
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // Sets bit 32, which every mask in `executeBindings` contains, so the first pass fills all
    // four views.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Takes the bits and zeroes them under the same lock the setters use, so a setter that runs
    // during this pass sets a fresh bit and triggers a later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copies the bound values into locals, which the rest of this pass reads.
    String maxHeartRate = this.maxValue;
    TimeScale scope = this.scope;
    String avgHeartRate = this.currentValue;
    String unit = this.unit;
    String restHeartRate = this.minValue;

    // Bits: 0x1 `maxValue`, 0x2 `scope`, 0x4 `currentValue`, 0x8 `unit`, 0x10 `minValue`, 0x20
    // `invalidateAll`. 0x29 is max, unit and all.
    long dirtyFlagsForMaxHeartRate = dirtyFlags & 0x29L;
    // 0x22 is scope and all, so a unit or value change leaves the label alone.
    long dirtyFlagsForScope = dirtyFlags & 0x22L;
    // 0x2c is current, unit and all.
    long dirtyFlagsForAvgHeartRate = dirtyFlags & 0x2cL;
    // 0x38 is min, unit and all. For example, `setUnit` alone sets 0x8: 0x8 & 0x38, 0x8 & 0x29 and
    // 0x8 & 0x2c are all nonzero, so all three values redraw, while 0x8 & 0x22 is 0, so the label
    // is skipped.
    if ((dirtyFlags & 0x38L) != 0) {
      HeartRateFragment.bindRateValue(this.restValueView, restHeartRate, unit);
    }
    if ((dirtyFlagsForScope) != 0) {
      // A single day shows the resting rate, longer periods show its average
      TextView restLabelView = this.restLabelView;
      String string;
      // `DAY` picks the resting-rate string and `WEEK` or `MONTH` the average one; any other value
      // leaves the label's current text unchanged.
      switch (scope) {
        case DAY:
          string = restLabelView.getContext().getString(com.titan.smartworld.R.string.resting_heart_rate);
          restLabelView.setText(string);
          break;
        case WEEK:
        case MONTH:
          string = restLabelView.getContext().getString(com.titan.smartworld.R.string.avg_resting_heart_rate);
          restLabelView.setText(string);
          break;
        default:
          break;
      }
    }
    if ((dirtyFlagsForMaxHeartRate) != 0) {
        HeartRateFragment.bindRateValue(this.maxValueView, maxHeartRate, unit);
    }
    if ((dirtyFlagsForAvgHeartRate) != 0) {
        HeartRateFragment.bindRateValue(this.avgValueView, avgHeartRate, unit);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction (the field starts at -1) until a pass zeroes the bits.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 32 is bit 0x20, the one shared by all four masks.
      mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public final void setCurrentValue(String avgHeartRate) {
    // The value is stored before the bit is set, so the pass that the bit triggers reads the new
    // value. Calls made before a pass add their bits together: for example, `setMaxValue` then
    // `setUnit` leaves 0x9, and one pass redraws all three values.
    this.currentValue = avgHeartRate;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding that its properties changed, then schedules the pass that
    // applies the new bits.
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setUnit(String unit) {
    this.unit = unit;
    synchronized (this) {
      // 0x8 appears in three masks, so a unit change costs three `bindRateValue` calls.
      mDirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setMaxValue(String maxHeartRate) {
    this.maxValue = maxHeartRate;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setMinValue(String restHeartRate) {
    this.minValue = restHeartRate;
    synchronized (this) {
      // 0x10 appears only in mask 0x38, so only the resting value redraws.
      mDirtyFlags |= 0x10L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setScope(TimeScale scope) {
    this.scope = scope;
    synchronized (this) {
      // 0x2 appears only in mask 0x22, so only the label changes.
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable by id; values reach this binding through the typed setters above.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change triggers a rebind.
    return false;
  }
}
