/*
 * Custom layout that labels seven day slots that end on a given date. The constructor sets up a
 * lazy array of day names, then inflates the layout and keeps its binding. setWeekEndDate then
 * walks a calendar back one day at a time and writes each day's name into stats7 down to stats1,
 * so the end date lands in stats7 and the earliest day in stats1.
 */
package caldabex.reflex.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.StatsTextBinding;

import com.titan.smartworld.R;

import app.dashboard.ViewFactory;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;

import app.util2.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class HeartRateWeekScale extends ConstraintLayout {
   public StatsTextBinding binding;
   /**
    * Lazily built array of day names, indexed by Calendar DAY_OF_WEEK minus one, so it needs at
    * least seven entries and index 0 is read for Sunday.
    */
   public final Lazy weekArray;

   private final String[] getWeekArray() {
      return (String[])this.weekArray.getValue();
   }

   public final void setWeekEndDate(Date date) {
      // Fill the labels backwards from the end date, one day per label
      Calendar calendar = CommonUtils.toCalendar(date);
      StatsTextBinding weekBinding = this.binding;
      // Reading binding before the constructor assigns it throws an
      // UninitializedPropertyAccessException rather than a NullPointerException; each of the seven
      // slots repeats this check.
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Field 7 is DAY_OF_WEEK, 1 for Sunday to 7 for Saturday. For a Wednesday end date this
      // reads index 3, and as the calendar moves back the slots to the left get indices 2, 1, 0,
      // 6, 5 and 4.
      weekBinding.stats7.setText(this.getWeekArray()[calendar.get(7) - 1]);
      // Field 6 is DAY_OF_YEAR, and add carries across month and year boundaries, so stepping back
      // past the start of a month or year still gives the right weekday.
      calendar.add(6, -1);
      weekBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      weekBinding.stats6.setText(this.getWeekArray()[calendar.get(7) - 1]);
      calendar.add(6, -1);
      weekBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      weekBinding.stats5.setText(this.getWeekArray()[calendar.get(7) - 1]);
      calendar.add(6, -1);
      weekBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      weekBinding.stats4.setText(this.getWeekArray()[calendar.get(7) - 1]);
      calendar.add(6, -1);
      weekBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      weekBinding.stats3.setText(this.getWeekArray()[calendar.get(7) - 1]);
      calendar.add(6, -1);
      weekBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      weekBinding.stats2.setText(this.getWeekArray()[calendar.get(7) - 1]);
      calendar.add(6, -1);
      weekBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      weekBinding.stats1.setText(this.getWeekArray()[calendar.get(7) - 1]);
   }

   public HeartRateWeekScale(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      // The weekday array is not built until the first setWeekEndDate call reads it.
      this.weekArray = kotlin.LazyKt.lazy(new ViewFactory(this, 11));
      StatsTextBinding binding = (StatsTextBinding)DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_heart_rate_week_scale, this, true, null);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
      this.binding = binding;
   }
}
