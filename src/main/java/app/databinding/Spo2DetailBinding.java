/*
 * Binds the SpO2 detail screen. It finds 47 views, passes most of them to the base class and keeps
 * three value text views of its own. Four string setters each store a label and raise their own
 * dirty bit. executeBindings then passes each value view its label and the shared fourth label to
 * Spo2Fragment.applyValueText, but only for the views whose bits changed. The label fields are
 * shifted: the first label is kept in labelThird, the second in labelFirst and the third in
 * labelSecond.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.model.TimeScale;

import com.github.mikephil.charting.charts.CombinedChart;
import com.titan.smartworld.R;

import caldabex.reflex.fragment.Spo2Fragment;
import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public final class Spo2DetailBinding extends ChartPagerBinding  {

  public static final SparseIntArray viewIdIndexes = new SparseIntArray();
  
  static {
    // Ids fill slots 4 to 46. Slot 0 is the root and slots 1 to 3 are the three value views, and
    // none of these has an entry here.
    viewIdIndexes.put(R.id.scroll_view, 4);
    viewIdIndexes.put(R.id.container, 5);
    viewIdIndexes.put(R.id.back_button, 6);
    viewIdIndexes.put(R.id.guide_line_v_8, 7);
    viewIdIndexes.put(R.id.guideline_v_45, 8);
    viewIdIndexes.put(R.id.line, 9);
    viewIdIndexes.put(R.id.icon, 10);
    viewIdIndexes.put(R.id.title, 11);
    viewIdIndexes.put(R.id.spo2_info, 12);
    viewIdIndexes.put(R.id.date_text, 13);
    viewIdIndexes.put(R.id.previous_icon, 14);
    viewIdIndexes.put(R.id.next_icon, 15);
    viewIdIndexes.put(R.id.calendar, 16);
    viewIdIndexes.put(R.id.summarySwitch, 17);
    viewIdIndexes.put(R.id.avg_spo2_layout, 18);
    viewIdIndexes.put(R.id.avg_spo2_guideline, 19);
    viewIdIndexes.put(R.id.spo2Avg, 20);
    viewIdIndexes.put(R.id.max_spo2_layout, 21);
    viewIdIndexes.put(R.id.max_spo2_guideline, 22);
    viewIdIndexes.put(R.id.spo2_maximum, 23);
    viewIdIndexes.put(R.id.min_spo2_layout, 24);
    viewIdIndexes.put(R.id.min_spo2_guideline, 25);
    viewIdIndexes.put(R.id.spo2_minimum, 26);
    viewIdIndexes.put(R.id.min_max_layout, 27);
    viewIdIndexes.put(R.id.max_layout, 28);
    viewIdIndexes.put(R.id.max, 29);
    viewIdIndexes.put(R.id.min_layout, 30);
    viewIdIndexes.put(R.id.min, 31);
    viewIdIndexes.put(R.id.avg_layout, 32);
    viewIdIndexes.put(R.id.avg, 33);
    viewIdIndexes.put(R.id.normal, 34);
    viewIdIndexes.put(R.id.chart_layout, 35);
    viewIdIndexes.put(R.id.chart, 36);
    viewIdIndexes.put(R.id.guide_line_time_ruler, 37);
    viewIdIndexes.put(R.id.ruler_view, 38);
    viewIdIndexes.put(R.id.type_text_view, 39);
    viewIdIndexes.put(R.id.high_light_seek_bar, 40);
    viewIdIndexes.put(R.id.spindle_seek_bar, 41);
    viewIdIndexes.put(R.id.guide_line_v_15, 42);
    viewIdIndexes.put(R.id.guide_line_v_07, 43);
    viewIdIndexes.put(R.id.guide_line_v_92, 44);
    viewIdIndexes.put(R.id.view_pager, 45);
    viewIdIndexes.put(R.id.dots_indicator, 46);
  }
  /**
   * Taken from slots 1 to 3 in the constructor. primaryValueView shows the first label,
   * secondaryValueView the second and tertiaryValueView the third, each together with the fourth
   * label.
   */
  public final TextView secondaryValueView;
  public final TextView primaryValueView;
  public final TextView tertiaryValueView;
  /**
   * Bits: 0x1 first label, 0x2 second, 0x4 third, 0x10 fourth, 0x20 full refresh.
   */
  public long dirtyFlags = -1L;

  public Spo2DetailBinding(DataBindingComponent bindingComponent, View view) {
    // 47 slots: the root, the three value views and the 43 ids in the table.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 47, null, viewIdIndexes));
  }

  private Spo2DetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (ImageView) bindings[6], (ImageView) bindings[16], (CombinedChart) bindings[36], (LinearLayout) bindings[5], (TextView) bindings[13], (DotsIndicator) bindings[46], (SeekBar) bindings[40], (ConstraintLayout) bindings[27], (ImageView) bindings[15], (ImageView) bindings[14], (TimeRulerView) bindings[38], (ScrollView) bindings[4], (SeekBar) bindings[41], (TextView) bindings[20], (ImageView) bindings[12], (SummarySwitch) bindings[17], (TextView) bindings[39], (ViewPager2) bindings[45]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.primaryValueView = (TextView) bindings[1];
    this.primaryValueView.setTag(null);
    this.secondaryValueView = (TextView) bindings[2];
    this.secondaryValueView.setTag(null);
    this.tertiaryValueView = (TextView) bindings[3];
    this.tertiaryValueView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlagsCopy = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so a setter called during binding raises a fresh bit and
      // gets its own rebind.
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }

    java.lang.String bindingStringThirdString;
    java.lang.String bindingStringFirstString;
    java.lang.String bindingStringSecondString;
    java.lang.String bindingStringFourthString;
    bindingStringThirdString = this.labelThird;
    bindingStringFirstString = this.labelFirst;
    bindingStringSecondString = this.labelSecond;
    bindingStringFourthString = this.labelFourth;
    // Each mask is the view's own label bit plus 0x10 and 0x20. For example, setSecondLabel alone
    // leaves 0x2, which passes only 0x32, so only secondaryValueView is redrawn. setFourthLabel
    // leaves 0x10, which passes all three masks.
    if ((dirtyFlagsCopy & 0x31L) != 0) {
      Spo2Fragment.applyValueText(primaryValueView, bindingStringThirdString, bindingStringFourthString);
    }
    if ((dirtyFlagsCopy & 0x32L) != 0) {
      Spo2Fragment.applyValueText(secondaryValueView, bindingStringFirstString, bindingStringFourthString);
    }
    if ((dirtyFlagsCopy & 0x34L) != 0) {
      Spo2Fragment.applyValueText(tertiaryValueView, bindingStringSecondString, bindingStringFourthString);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x20 is in every mask below, so a full refresh redraws all three value views.
      dirtyFlags = 32;
    }
    requestRebind();
  }

  /** The label set by setFirstLabel (kept in labelThird). */
  public final String getFirstLabel() {
    return this.labelThird;
  }

  /** The label set by setSecondLabel (kept in labelFirst). */
  public final String getSecondLabel() {
    return this.labelFirst;
  }

  /** The label set by setThirdLabel (kept in labelSecond). */
  public final String getThirdLabel() {
    return this.labelSecond;
  }

  /**
   * Stores the value in labelThird, which executeBindings sends to primaryValueView.
   */
  @Override
  public final void setFirstLabel(String firstLabel) {
    this.labelThird = firstLabel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // notifyChange tells observers of the binding about the change before requestRebind schedules
    // executeBindings.
    notifyChange();
    requestRebind();
  }

  /**
   * Stores the value in labelFirst, which drives secondaryValueView.
   */
  @Override
  public final void setSecondLabel(String secondLabel) {
    this.labelFirst = secondLabel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Stores the value in labelSecond, which drives tertiaryValueView.
   */
  @Override
  public final void setThirdLabel(String thirdLabel) {
    this.labelSecond = thirdLabel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * The fourth label goes to every value view, so its bit 0x10 redraws all three.
   */
  @Override
  public final void setFourthLabel(String fourthLabel) {
    this.labelFourth = fourthLabel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setChartData(TimeScale chartData) {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static Spo2DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_spo2; the generic return gives the result this class's type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_spo2, parent, attachToParent);
  }
}
