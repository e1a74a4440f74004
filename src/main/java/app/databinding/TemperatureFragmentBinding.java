/*
 * Binds the fragment_temperature layout: the public constructor maps 58 view slots by ID, passes
 * most of them typed to ChartPagerBinding2 and keeps three TextViews of its own. Four setters each
 * store a string in an inherited field, set one dirty bit and request a rebind; invalidateAll sets
 * a bit that covers all three texts. executeBindings takes and clears the bits under the lock,
 * then refreshes only the texts whose bit groups are set, each through
 * TemperatureFragment.setTemperatureText together with statusText.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.button.MaterialButton;

import app.model.TimeScale;
import caldabex.reflex.fragment.TemperatureFragment;
import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public final class TemperatureFragmentBinding extends ChartPagerBinding2 {
   /**
    * Maps view IDs to slots 4 to 57 of the array mapBindings fills; slots 0 to 3 have no ID entry,
    * but the constructor still reads them as the root layout and the three temperature texts.
    */
   public static final SparseIntArray viewIdToIndex;
   /**
    * Bits 1, 2, 4 and 16 come from the four setters and 32 from invalidateAll; executeBindings
    * tests them in groups and clears them all at once.
    */
   public long dirtyFlags;
   public final TextView maxTemperatureText;
   public final TextView avgTemperatureText;
   public final TextView minTemperatureText;

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(com.titan.smartworld.R.id.scroll_view, 4);
      viewIdToIndex.put(com.titan.smartworld.R.id.container, 5);
      viewIdToIndex.put(com.titan.smartworld.R.id.back_button, 6);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_v_8, 7);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_v_12, 8);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_v_9, 9);
      viewIdToIndex.put(com.titan.smartworld.R.id.guideline_v_45, 10);
      viewIdToIndex.put(com.titan.smartworld.R.id.line, 11);
      viewIdToIndex.put(com.titan.smartworld.R.id.icon, 12);
      viewIdToIndex.put(com.titan.smartworld.R.id.title, 13);
      viewIdToIndex.put(com.titan.smartworld.R.id.temperature_info, 14);
      viewIdToIndex.put(com.titan.smartworld.R.id.date_text, 15);
      viewIdToIndex.put(com.titan.smartworld.R.id.previous_icon, 16);
      viewIdToIndex.put(com.titan.smartworld.R.id.next_icon, 17);
      viewIdToIndex.put(com.titan.smartworld.R.id.calendar, 18);
      viewIdToIndex.put(com.titan.smartworld.R.id.summarySwitch, 19);
      viewIdToIndex.put(com.titan.smartworld.R.id.avg_temperature_layout, 20);
      viewIdToIndex.put(com.titan.smartworld.R.id.avg_temperature_guideline, 21);
      viewIdToIndex.put(com.titan.smartworld.R.id.temperature_avg, 22);
      viewIdToIndex.put(com.titan.smartworld.R.id.max_temperature_layout, 23);
      viewIdToIndex.put(com.titan.smartworld.R.id.max_temperature_guideline, 24);
      viewIdToIndex.put(com.titan.smartworld.R.id.temperature_max, 25);
      viewIdToIndex.put(com.titan.smartworld.R.id.min_temperature_layout, 26);
      viewIdToIndex.put(com.titan.smartworld.R.id.min_temperature_guideline, 27);
      viewIdToIndex.put(com.titan.smartworld.R.id.min_max_layout, 28);
      viewIdToIndex.put(com.titan.smartworld.R.id.max_layout, 29);
      viewIdToIndex.put(com.titan.smartworld.R.id.max, 30);
      viewIdToIndex.put(com.titan.smartworld.R.id.min_layout, 31);
      viewIdToIndex.put(com.titan.smartworld.R.id.min, 32);
      viewIdToIndex.put(com.titan.smartworld.R.id.avg_layout, 33);
      viewIdToIndex.put(com.titan.smartworld.R.id.avg, 34);
      viewIdToIndex.put(com.titan.smartworld.R.id.normal, 35);
      viewIdToIndex.put(com.titan.smartworld.R.id.chart_layout, 36);
      viewIdToIndex.put(com.titan.smartworld.R.id.chart, 37);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_time_ruler, 38);
      viewIdToIndex.put(com.titan.smartworld.R.id.ruler_view, 39);
      viewIdToIndex.put(com.titan.smartworld.R.id.type_text_view, 40);
      viewIdToIndex.put(com.titan.smartworld.R.id.high_light_seek_bar, 41);
      viewIdToIndex.put(com.titan.smartworld.R.id.spindle_seek_bar, 42);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_v_15, 43);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_v_07, 44);
      viewIdToIndex.put(com.titan.smartworld.R.id.guide_line_v_92, 45);
      viewIdToIndex.put(com.titan.smartworld.R.id.legend_view, 46);
      viewIdToIndex.put(com.titan.smartworld.R.id.low_burn_text, 47);
      viewIdToIndex.put(com.titan.smartworld.R.id.medium_burn_text, 48);
      viewIdToIndex.put(com.titan.smartworld.R.id.high_burn_text, 49);
      viewIdToIndex.put(com.titan.smartworld.R.id.temperature_layout, 50);
      viewIdToIndex.put(com.titan.smartworld.R.id.tv_abnormal_temperature, 51);
      viewIdToIndex.put(com.titan.smartworld.R.id.rvAbnormalTemperatureList, 52);
      viewIdToIndex.put(com.titan.smartworld.R.id.temperature_card_layout, 53);
      viewIdToIndex.put(com.titan.smartworld.R.id.view_pager, 54);
      viewIdToIndex.put(com.titan.smartworld.R.id.dots_indicator, 55);
      viewIdToIndex.put(com.titan.smartworld.R.id.edit_button, 56);
      viewIdToIndex.put(com.titan.smartworld.R.id.recycle_view, 57);
   }

   public TemperatureFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // 58 is one more than the highest slot, 57, so every mapped index fits in the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 58, null, viewIdToIndex));
   }

   private TemperatureFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
      super(bindingComponent, root, (ImageView)data[6], (ImageView)data[18], (CombinedChart)data[37], (LinearLayout)data[5], (TextView)data[15], (DotsIndicator)data[55], (MaterialButton)data[56], (SeekBar)data[41], (ConstraintLayout)data[28], (ImageView)data[17], (ImageView)data[16], (TimeRulerView)data[39], (RecyclerView)data[52], (SeekBar)data[42], (SummarySwitch)data[19], (TextView)data[22], (TextView)data[40], (ViewPager2)data[54]);
      // Replaced by 32 when invalidateAll runs at the end of the constructor, so the first pass
      // sees only that bit, which still refreshes all three texts.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)data[0]).setTag((Object)null);
      // Slots 1 to 3 become the texts that executeBindings writes; each tag is cleared once the
      // view has been mapped, as was done for the root layout.
      this.maxTemperatureText = (TextView)data[1];
      this.maxTemperatureText.setTag((Object)null);
      this.avgTemperatureText = (TextView)data[2];
      this.avgTemperatureText.setTag((Object)null);
      this.minTemperatureText = (TextView)data[3];
      this.minTemperatureText.setTag((Object)null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The fields are read after the lock is released; a setter that runs after the flags were
      // taken sets its bit again, so its value is applied by the next pass.
      String hintText = this.hintText;
      String startLabel = this.startLabel;
      String endLabel = this.endLabel;
      String statusText = this.statusText;
      // Each text is refreshed when its own value or the shared unit (bit 0x10) changed.
      if ((49L & flags) != 0L) {
         // The max text gets the value setStartLabel stored in hintText.
         TemperatureFragment.setTemperatureText(this.maxTemperatureText, hintText, statusText);
      }

      if ((50L & flags) != 0L) {
         // The avg text gets the value setEndLabel stored in startLabel.
         TemperatureFragment.setTemperatureText(this.avgTemperatureText, startLabel, statusText);
      }

      if ((52L & flags) != 0L) {
         // The min text gets the value setHintText stored in endLabel.
         TemperatureFragment.setTemperatureText(this.minTemperatureText, endLabel, statusText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, so bits already set by setters are dropped; none are lost in
         // effect, because 32 alone matches all three masks.
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final void setStartLabel(String startLabel) {
      // Stores into hintText and sets bit 1, so this value ends up in the max text.
      this.hintText = startLabel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // notifyChange tells the binding's observers that its properties changed; requestRebind then
      // schedules the pass that applies the new bit.
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setEndLabel(String endLabel) {
      // Stored in startLabel with bit 2, so it reaches the avg text.
      this.startLabel = endLabel;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setHintText(String hintText) {
      // Stored in endLabel with bit 4, so it reaches the min text.
      this.endLabel = hintText;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setSummary(TimeScale summary) {
   }

   @Override
   public final void setStatusText(String statusText) {
      // Bit 16 is in all three masks, so a new statusText rewrites every temperature text.
      this.statusText = statusText;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyChange();
      this.requestRebind();
   }

  /**
   * Returns false for every variable ID, so values can be set only through the typed setters
   * above.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Returns false for every report, so no observed field change marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Inflates fragment_temperature through DataBindingUtil, which builds the binding for that
   * layout; the result type is inferred from this method's return type.
   */
  public static TemperatureFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_temperature, parent, attachToParent);
  }
}
