/*
 * Custom layout that inflates its day-scale layout into itself through data binding when it is
 * built; it keeps no reference to the binding and does nothing else.
 */
package caldabex.reflex.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.DayTimelineBinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;

public final class HeartRateDayScale extends ConstraintLayout {
   public HeartRateDayScale(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // Unlike the ruler view, this constructor throws when attrs is null.
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      // Passing this with attachToParent true adds the inflated views as children of this layout.
      DayTimelineBinding binding = (DayTimelineBinding)DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_heart_rate_day_scale, this, true, null);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
   }
}
