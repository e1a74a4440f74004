package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import caldabex.reflex.widget.Spindle;

/**
 * Writes three strings into text views. Flag bits: 1 rewrites label, 2 rewrites endLabel, 8
 * rewrites startLabel, and 16 is the full-rebind bit that invalidateAll() sets.
 */
public final class DayActivityBinding extends ChartBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   public final TextView endLabel;
   public final TextView startLabel;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.date_time, 4);
      viewIdMap.put(com.titan.smartworld.R.id.constraintLayout, 5);
      viewIdMap.put(com.titan.smartworld.R.id.time_12_am, 6);
      viewIdMap.put(com.titan.smartworld.R.id.time_12_pm, 7);
      viewIdMap.put(com.titan.smartworld.R.id.hr_pie_chart, 8);
      viewIdMap.put(com.titan.smartworld.R.id.activity_pie_chart, 9);
      viewIdMap.put(com.titan.smartworld.R.id.spindle_tutorial_view, 10);
      viewIdMap.put(com.titan.smartworld.R.id.guideline_tv_50, 11);
      viewIdMap.put(com.titan.smartworld.R.id.guideline_th_50, 12);
      viewIdMap.put(com.titan.smartworld.R.id.clockwise, 13);
      viewIdMap.put(com.titan.smartworld.R.id.anti_clockwise, 14);
      viewIdMap.put(com.titan.smartworld.R.id.spindle_image, 15);
      viewIdMap.put(com.titan.smartworld.R.id.spindle, 16);
   }

   public DayActivityBinding(DataBindingComponent bindingComponent, View root) {
      // There are 17 slots. Slot 0 is the root, slots 1 to 3 are the three text views that are not
      // in viewIdMap, and slots 4 to 16 come from viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
   }

   private DayActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (PieChart)bindings[9], (ImageView)bindings[14], (ImageView)bindings[13], (PieChart)bindings[8], (Spindle)bindings[16], (ImageView)bindings[15], (ConstraintLayout)bindings[10], (TextView)bindings[3]);
      this.dirtyFlags = -1L;
      // These views are not kept by the binding; the casts only check their types.
      ConstraintLayout constraintLayout = (ConstraintLayout)bindings[5];
      LinearLayout dateTime = (LinearLayout)bindings[4];
      Guideline guidelineTh50 = (Guideline)bindings[12];
      Guideline guidelineTv50 = (Guideline)bindings[11];
      TextView time12Am = (TextView)bindings[6];
      TextView time12Pm = (TextView)bindings[7];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.startLabel = (TextView)bindings[1];
      this.startLabel.setTag((Object)null);
      this.endLabel = (TextView)bindings[2];
      this.endLabel.setTag((Object)null);
      this.label.setTag((Object)null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Pushes the dirty text values into their views.
   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String titleText = this.title;
      String unitText = this.unit;
      String subtitleText = this.subtitle;
      // Each mask pairs one setter's bit with the full-rebind bit 16, so invalidateAll() refreshes all three
      // views. Example: flags 0x10 & 0x11 = 0x10, which is nonzero.
      long titleDirty = 0x11L & flags;
      long unitDirty = 0x12L & flags;
      // Mask 0x18 is bit 8 from setTitle plus bit 16.
      if((flags & 0x18L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startLabel, subtitleText);
      }

      if(unitDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endLabel, unitText);
      }

      if(titleDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, titleText);
      }
   }

   // Reports whether any binding is still dirty.
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks every binding dirty and schedules a rebind.
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 16 is the one bit that appears in every mask in executeBindings().
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final void refreshValues() {
   }

   @Override
   public final void setSubtitle(String value) {
      this.title = value;
      synchronized(this) {
         // Bit 1 makes the next executeBindings() rewrite label.
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setTitle(String value) {
      this.subtitle = value;
      synchronized(this) {
         // Bit 8 makes the next executeBindings() rewrite startLabel.
         this.dirtyFlags |= 8L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setUnit(String value) {
      this.unit = value;
      synchronized(this) {
         // Bit 2 makes the next executeBindings() rewrite endLabel.
         this.dirtyFlags |= 2L;
      }

      this.notifyChange();
      this.requestRebind();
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
