/*
 * Wraps the inflated calendar layout: the constructor maps eleven views, passes slots 1 to 9 to
 * the base binding and keeps slot 10 as the header. No variable is bound, so the dirty flags only
 * mark a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

/**
 * Binding of the women's health calendar screen (activity_women_health_calendar): the pager of
 * months and years under a header. Nothing is bound to variables.
 */
public final class ActivityWomenHealthCalendarBinding extends HistoryPagerBinding {
  public final ConstraintLayout headerLayout;
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 1.
   */
  public long dirtyFlags = -1L;

  public ActivityWomenHealthCalendarBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is one above the highest slot read, bindings[10]; with no id map, views are placed by
    // their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }

  private ActivityWomenHealthCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (AppCompatButton) bindings[2],
        (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (FrameLayout) bindings[5],
        (View) bindings[6], (LinearLayout) bindings[7], (RecyclerView) bindings[8],
        (RecyclerView) bindings[9]);
    this.headerLayout = (ConstraintLayout) bindings[10];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 0 was cleared just above; this loop clears every other mapped view's tag, the header
    // included.
    for (int i = 1; i < bindings.length; i++) {
      ((View) bindings[i]).setTag(null);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public static ActivityWomenHealthCalendarBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the caller must add the returned root to a
    // container.
    return DataBindingUtil.inflate(inflater, R.layout.activity_women_health_calendar, null, false);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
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
}
