/*
 * Holds a summary text view for a data binding over the adapter_grid_view_week layout, with four
 * variables that each have a public field and an abstract setter. The static inflate() builds that
 * layout and returns its generated binding.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.callbacks.MetricType;
import app.dashboard.CalendarDisplayModel;

public abstract class SummaryBinding2 extends ViewDataBinding {
   public static final int DEFAULT_BIND_FLAG = 0;
   public int count;
   public final TextView summaryView;
   public MetricType config;
   public CalendarDisplayModel profile;
   public CalendarEventType status;

   public SummaryBinding2(Object bindingComponent, View root, TextView summaryView) {
      super(bindingComponent, root, 0);
      this.summaryView = summaryView;
   }

   public abstract void setConfig(MetricType config);

   public abstract void setCount(int count);

   public abstract void setProfile(CalendarDisplayModel profile);

   public abstract void setStatus(CalendarEventType status);

  public static SummaryBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate is generic, so its result is cast to SummaryBinding2 here; if the
    // layout's binding is another type, this throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.adapter_grid_view_week, parent, attachToParent);
  }
}
