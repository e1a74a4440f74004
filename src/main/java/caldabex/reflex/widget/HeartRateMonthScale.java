/*
 * Custom layout that inflates a month scale and, through setDate, shows or hides two trailing
 * pairs of views according to how many weeks the given month spans. The binding is assigned once
 * in the constructor and then read by setDate.
 */
package caldabex.reflex.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.DialogActionBinding;

import com.titan.smartworld.R;

import java.util.Date;

import app.util2.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class HeartRateMonthScale extends ConstraintLayout {
   public DialogActionBinding binding;

   public final void setDate(Date date) {
      Intrinsics.checkNotNullParameter(date, "date");
      // Show the fifth and sixth week rows only when the month has that many weeks
      int weekCount = CommonUtils.toCalendar(date).getActualMaximum(4);
      if(weekCount != 4) {
         if(weekCount != 5) {
            if(weekCount == 6) {
               binding.firstButton.setVisibility(View.VISIBLE);
               binding.firstLabel.setVisibility(View.VISIBLE);
               binding.secondButton.setVisibility(View.VISIBLE);
               binding.secondLabel.setVisibility(View.VISIBLE);
            }
            // Six weeks ends here with all four views shown. A count other than 4, 5 or 6 also
            // returns here and leaves the visibility from any earlier call unchanged.
            return;
         } else {
            binding.firstButton.setVisibility(View.VISIBLE);
            binding.firstLabel.setVisibility(View.VISIBLE);
            // For five weeks the first pair stays visible, while the second button is hidden here
            // and the second label after the branch.
            binding.secondButton.setVisibility(View.INVISIBLE);
         }
      } else {
         // INVISIBLE rather than GONE keeps the hidden views' space, so the constraint layout does
         // not move the other rows.
         binding.firstButton.setVisibility(View.INVISIBLE);
         binding.firstLabel.setVisibility(View.INVISIBLE);
         binding.secondButton.setVisibility(View.INVISIBLE);
      }

      // Reached only for counts of four and five.
      binding.secondLabel.setVisibility(View.INVISIBLE);
   }

   public HeartRateMonthScale(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      DialogActionBinding binding = (DialogActionBinding)DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_heart_rate_month_scale, this, true, null);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
      this.binding = binding;
   }
}
