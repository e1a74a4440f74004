/*
 * Binds the blood pressure history screen. Views from the inflated layout go into a 46-slot array
 * and are handed to ChartPagerBinding3, and the only bound value is the title, which valueText
 * shows with a smaller " mmHg" suffix. setTitle and invalidateAll set bits in dirtyFlags under the
 * object's lock and request a rebind. executeBindings later reads and clears those bits in one
 * locked step and rewrites the text only when the title or rebind bit is present.
 */
package app.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.titan.smartworld.R;

import app.media.StyledTypefaceSpan;
import app.model.TimeScale;
import app.settings.MiscUtils;
import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public final class BloodPressureHistoryBinding extends ChartPagerBinding3 {
   /**
    * Maps each layout view id to its slot in the array built by mapBindings. Ids for slots 2 to 45
    * are listed here, while slot 0 is the ConstraintLayout and slot 1 the value text.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();

   /**
    * Bit 1 marks a title change and bit 4 a full rebind. The -1 start value is replaced by 4 when
    * the constructor calls invalidateAll().
    */
   public long dirtyFlags = -1L;
   public final TextView valueText;

   public BloodPressureHistoryBinding(
      DataBindingComponent bindingComponent,
      View root) {
      // 46 is the slot count, so indexes 0 to 45 are valid, which matches the highest index in
      // viewIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, viewIds));
   }

   private BloodPressureHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot is cast to the view type the superclass expects, so a layout view of another
      // type throws ClassCastException here.
      super(bindingComponent, root, (ImageView) bindings[4], (TextView) bindings[20], (ImageView) bindings[16], (CombinedChart) bindings[27], (LinearLayout) bindings[3], (TextView) bindings[13], (DotsIndicator) bindings[45], (SeekBar) bindings[31], (ImageView) bindings[15], (ImageView) bindings[14], (TimeRulerView) bindings[29], (RecyclerView) bindings[42], (SeekBar) bindings[33], (SummarySwitch) bindings[17], (TextView) bindings[41], (TextView) bindings[30], (ViewPager2) bindings[44]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.valueText = (TextView) bindings[1];
      this.valueText.setTag(null);
      // Tagging the root under R.id.dataBinding lets the data binding library find this binding
      // again from the view.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under one lock means a setTitle that runs during this pass sets its
      // bit afterwards, so the next pass picks it up instead of losing it.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String value = this.title;
      // Mask 5 combines title bit 1 and rebind bit 4. For example, flags 1, 4 or 5 update the
      // text, while 0 leaves it untouched.
      if ((dirtyFlags & 5L) != 0L) {
         TextView textView = this.valueText;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<this>");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
         CharSequence displayValue;
         SpannableString spannableString;
         // An empty title shows two dashes at normal size and no suffix.
         if (TextUtils.isEmpty(value)) {
            spannableString = new SpannableString("--");
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end is not
            // covered by the span.
            spannableString.setSpan(new RelativeSizeSpan(1.0F), 0, spannableString.length(), 33);
            displayValue = TextUtils.concat(spannableString);
         } else {
            spannableString = new SpannableString(value);
            SpannableString unitText = MiscUtils.applySpan(spannableString, new RelativeSizeSpan(1.0F), 0, 33, " mmHg");
            // The span returned by MiscUtils.applySpan is drawn at 35% of the text size and in the
            // Oswald Light font across its whole length. It is then placed after the full-size
            // title.
            unitText.setSpan(new RelativeSizeSpan(0.35F), 0, unitText.length(), 33);
            unitText.setSpan(new StyledTypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(textView.getContext(), R.font.oswald_light)), 0, unitText.length(), 33);
            displayValue = TextUtils.concat(spannableString, unitText);
         }

         textView.setText(displayValue);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit counts as pending until executeBindings() zeroes the field.
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // This is an assignment, not an OR, so pending bits are replaced by rebind bit 4. That
         // bit alone still refreshes the text in executeBindings().
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void setTitle(String title) {
      // The field is written before the bit is set, so the next executeBindings() reads the new title.
      this.title = title;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      // Observers of this binding are told of the change before the rebind is requested.
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setViewState(TimeScale viewState) {
   }

   static {
      viewIds.put(R.id.scroll_view, 2);
      viewIds.put(R.id.container, 3);
      viewIds.put(R.id.back_button, 4);
      viewIds.put(R.id.guide_line_v_8, 5);
      viewIds.put(R.id.guide_line_v_12, 6);
      viewIds.put(R.id.guide_line_v_9, 7);
      viewIds.put(R.id.guideline_v_45, 8);
      viewIds.put(R.id.line, 9);
      viewIds.put(R.id.icon, 10);
      viewIds.put(R.id.title, 11);
      viewIds.put(R.id.blood_pressure_info, 12);
      viewIds.put(R.id.date_text, 13);
      viewIds.put(R.id.previous_icon, 14);
      viewIds.put(R.id.next_icon, 15);
      viewIds.put(R.id.calendar, 16);
      viewIds.put(R.id.summarySwitch, 17);
      viewIds.put(R.id.avg_blood_pressure_layout, 18);
      viewIds.put(R.id.avg_blood_pressure_guideline, 19);
      viewIds.put(R.id.blood_pressure_avg, 20);
      viewIds.put(R.id.max_blood_pressure_layout, 21);
      viewIds.put(R.id.max_blood_pressure_guideline, 22);
      viewIds.put(R.id.blood_pressure_max, 23);
      viewIds.put(R.id.min_blood_pressure_layout, 24);
      viewIds.put(R.id.min_blood_pressure_guideline, 25);
      viewIds.put(R.id.chart_layout, 26);
      viewIds.put(R.id.chart, 27);
      viewIds.put(R.id.guide_line_time_ruler, 28);
      viewIds.put(R.id.ruler_view, 29);
      viewIds.put(R.id.type_text_view, 30);
      viewIds.put(R.id.high_light_seek_bar, 31);
      viewIds.put(R.id.view5, 32);
      viewIds.put(R.id.spindle_seek_bar, 33);
      viewIds.put(R.id.guide_line_v_15, 34);
      viewIds.put(R.id.guide_line_v_07, 35);
      viewIds.put(R.id.guide_line_v_92, 36);
      viewIds.put(R.id.legend_view, 37);
      viewIds.put(R.id.systolic_text, 38);
      viewIds.put(R.id.diastolic_text, 39);
      viewIds.put(R.id.blood_pressure_layout, 40);
      viewIds.put(R.id.tv_readings, 41);
      viewIds.put(R.id.rvReadingsList, 42);
      viewIds.put(R.id.blood_pressure_card_layout, 43);
      viewIds.put(R.id.view_pager, 44);
      viewIds.put(R.id.dots_indicator, 45);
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
