/*
 * Binds the activity_calendar layout and exposes its views under calendar-specific names. The
 * private constructor passes fifteen views from the mapBindings array to DetailBinding. It then
 * points this class's fields at base-class fields such as listA and labelA. The layout declares no
 * variables, so executeBindings only clears dirtyFlags, invalidateAll sets it and requests a
 * rebind, and hasPendingBindings tests it. inflate always builds the view without a parent.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class CalendarBinding extends DetailBinding {
  /**
   * Nineteen ids fill slots 1 to 19. With slot 0 for the root ConstraintLayout, the array has the
   * 20 entries passed to mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.back_button, 1);
    viewIdMap.put(R.id.leftGuideLine, 2);
    viewIdMap.put(R.id.rightGuideLine, 3);
    viewIdMap.put(R.id.year_recycler_view, 4);
    viewIdMap.put(R.id.month_recycler_view, 5);
    viewIdMap.put(R.id.w1, 6);
    viewIdMap.put(R.id.w2, 7);
    viewIdMap.put(R.id.w3, 8);
    viewIdMap.put(R.id.w4, 9);
    viewIdMap.put(R.id.w5, 10);
    viewIdMap.put(R.id.w6, 11);
    viewIdMap.put(R.id.w7, 12);
    viewIdMap.put(R.id.line, 13);
    viewIdMap.put(R.id.container, 14);
    viewIdMap.put(R.id.rvEventList, 15);
    viewIdMap.put(R.id.flowEvents, 16);
    viewIdMap.put(R.id.multiple, 17);
    viewIdMap.put(R.id.single, 18);
    viewIdMap.put(R.id.okay_button, 19);
  }

  public CalendarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdMap));
  }

  /**
   * The views under the names the health calendar screen reads: the year and month lists
   * (year_recycler_view, month_recycler_view), the calendar's container and the weekday labels
   * w1 to w7.
   */
  public final RecyclerView rvYears;
  public final RecyclerView rvMonths;
  public final FrameLayout container;
  public final TextView tvDay1;
  public final TextView tvDay2;
  public final TextView tvDay3;
  public final TextView tvDay4;
  public final TextView tvDay5;
  public final TextView tvDay6;
  public final TextView tvDay7;
  // The views under the names the calendar screen reads: the back and okay buttons, the week-day
  // header's line, and the multi-sport legend with the events row it heads.
  public final View startActionView, endActionView, monthHeader;
  /**
   * Refers to the view of R.id.multiple (slot 17). It is taken straight from the binds array
   * rather than from a base-class field.
   */
  public final TextView multiSportLabel;
  public final LinearLayout multiSportContainer;

  // The views are looked up once and handed to the base binding.
  private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // Fifteen views in a fixed order. Slots 4, 5 and 15 are all RecyclerViews and slots 6 to 12
    // are all TextViews, so reordering within those groups passes every cast but moves views to
    // the wrong base fields.
    super(bindingComponent, root, (ImageView) binds[1],
        (FrameLayout) binds[14],
        (LinearLayout) binds[16],
        (View) binds[13],
        (RecyclerView) binds[5],
        (AppCompatButton) binds[19],
        (RecyclerView) binds[15],
        (TextView) binds[6],
        (TextView) binds[7],
        (TextView) binds[8],
        (TextView) binds[9],
        (TextView) binds[10],
        (TextView) binds[11],
        (TextView) binds[12],
        (RecyclerView) binds[4]);
    // Each assignment copies a reference, so rvYears and listC, and every other pair below, name
    // the same view object; changes made through either name show through the other.
    this.rvYears = listC;
    this.rvMonths = listA;
    this.container = frame;
    this.tvDay1 = labelA;
    this.tvDay2 = labelB;
    this.tvDay3 = labelC;
    this.tvDay4 = labelD;
    this.tvDay5 = valueA;
    this.tvDay6 = valueB;
    this.tvDay7 = valueC;
    this.startActionView = avatar;
    this.endActionView = actionButton;
    this.monthHeader = divider;
    this.multiSportLabel = (TextView) binds[17];
    this.multiSportContainer = statsLayout;
    Guideline leftGuideLine = (Guideline) binds[2];
    TextView multiple = (TextView) binds[17];
    Guideline rightGuideLine = (Guideline) binds[3];
    TextView single = (TextView) binds[18];
    ((ConstraintLayout) binds[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 marks the binding dirty; requestRebind() runs after the lock is released.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Passes a null parent and false for attachToParent, so the caller must attach the returned root
   * itself, for example with setContentView. With no parent, the root's own layout_ attributes get
   * no LayoutParams.
   */
  public static CalendarBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_calendar, null, false);
  }
}
