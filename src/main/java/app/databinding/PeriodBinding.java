/*
 * Sizes three period labels so the one that matches the bound TimeScale uses big_9_text and the
 * others use big_text. setData stores the scale, raises bit 0x1 and asks for a rebind, while
 * invalidateAll raises bit 0x2. executeBindings takes and clears the flags under the lock. When
 * either bit is set, it works out all three sizes from one reading of data.
 */
package app.databinding;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.model.TimeScale;

import com.titan.smartworld.R;

public final class PeriodBinding extends ThreeLabelBinding {

  /**
   * Bit 0x1 means data changed and 0x2 means a full refresh was requested. All bits start set
   * until the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;

  public PeriodBinding(DataBindingComponent bindingComponent, View view) {
    // Four slots and no id table: the root and the three label views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
  }

  private PeriodBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
    this.labelOne.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlagsCopy = 0;
    // Copies and clears under the lock, so a setData that arrives during binding raises a fresh
    // bit and gets its own rebind instead of being wiped.
    synchronized(this) {
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }

    boolean bindingBooleanInt;
    boolean bindingBooleanInt_2;
    boolean bindingBooleanInt_1;
    app.model.TimeScale bindingNumTimeScale;
    app.model.TimeScale bindingNumTimeScale_1;
    app.model.TimeScale bindingNumTimeScale_2;
    app.model.TimeScale bindingNumTimeScale_3;
    float bindingBooleanDimenNumber = 0.0F;
    float bindingBooleanDimenNumber_1 = 0.0F;
    float bindingBooleanDimenNumber_2 = 0.0F;
    app.model.TimeScale bvdata = data;
    if ((dirtyFlagsCopy & 0x3L) != 0) {
      bindingNumTimeScale = app.model.TimeScale.WEEK;
      bindingBooleanInt = bvdata==bindingNumTimeScale;
      if ((dirtyFlagsCopy & 0x3L) != 0) {
        if (bindingBooleanInt) {
          dirtyFlagsCopy |= 0x8L;
        } else {
          dirtyFlagsCopy |= 0x4L;
        }
      }
      bindingNumTimeScale_1 = app.model.TimeScale.DAY;
      bindingBooleanInt_2 = bvdata==bindingNumTimeScale_1;
      if ((dirtyFlagsCopy & 0x3L) != 0) {
        if (bindingBooleanInt_2) {
          dirtyFlagsCopy |= 0x20L;
        } else {
          dirtyFlagsCopy |= 0x10L;
        }
      }
      bindingNumTimeScale_2 = app.model.TimeScale.MONTH;
      bindingBooleanInt_1 = bvdata==bindingNumTimeScale_2;
      if ((dirtyFlagsCopy & 0x3L) != 0) {
        if (bindingBooleanInt_1) {
          dirtyFlagsCopy |= 0x80L;
        } else {
          dirtyFlagsCopy |= 0x40L;
        }
      }
      bindingNumTimeScale_3 = app.model.TimeScale.WEEK;
      // Each label follows one scale: labelThree follows WEEK, labelOne DAY and labelTwo MONTH.
      // With data == WEEK, labelThree gets big_9_text and the other two get big_text. With data
      // null nothing matches, so all three get big_text.
      bindingBooleanDimenNumber = bvdata==bindingNumTimeScale_3? this.labelThree.getResources().getDimension(R.dimen.big_9_text) : this.labelThree.getResources().getDimension(R.dimen.big_text);
      bindingNumTimeScale_3 = app.model.TimeScale.DAY;
      bindingBooleanDimenNumber_2 = bvdata==bindingNumTimeScale_3? this.labelOne.getResources().getDimension(R.dimen.big_9_text) : this.labelOne.getResources().getDimension(R.dimen.big_text);
      bindingNumTimeScale_3 = app.model.TimeScale.MONTH;
      bindingBooleanDimenNumber_1 = bvdata==bindingNumTimeScale_3? this.labelTwo.getResources().getDimension(R.dimen.big_9_text) : this.labelTwo.getResources().getDimension(R.dimen.big_text);
    }
    if ((dirtyFlagsCopy & 0x3L) != 0) {
      // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; a scaled unit here
      // would scale the size a second time.
      this.labelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, bindingBooleanDimenNumber_2);
      this.labelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, bindingBooleanDimenNumber_1);
      this.labelThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, bindingBooleanDimenNumber);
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
      dirtyFlags = 2;
    }
    requestRebind();
  }

  /**
   * Has no equality check, so every call, even with the same scale, notifies observers and
   * rebinds.
   */
  @Override
  public final void setData(TimeScale data) {
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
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
