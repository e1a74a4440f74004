/*
 * Shows a strip of cycle days, one cell for each CycleDay in cycleList, with the two-digit day of
 * the month as title and a one-letter weekday as subtitle. A cell's background and text color
 * depend on three things: the day's cycle phase, whether the day is today, and whether any
 * position is selected. setSelectedPosition stores the selection and redraws every cell. Each bind
 * attaches an ItemClickListener built with this adapter, the cell's position and 9.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import api.request.CycleDay;
import app.databinding.TitleSubtitleBinding;
import app.sync2.CyclePhase;
import app.util2.CommonUtils;
import app.ui.BindingViewHolder;
import kotlin.collections.CollectionsKt;

public final class CurrentWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final ArrayList<String> weekDayLabels;
   public final CurrentWeekAdapter.OnDateClickListener listener;
   public ArrayList<CycleDay> cycleList;
   /**
    * -1 means no selection. While it is -1, today's cell gets the current-date indicator; once any
    * cell is selected, today is styled like any other unselected day.
    */
   public int selectedPosition;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = ViewBindingInflater.inflate(parent, "parent", R.layout.current_week_layout, parent, false, null);
      return new BindingViewHolder(binding);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TitleSubtitleBinding binding = (TitleSubtitleBinding)((BindingViewHolder)holder).binding;
      CycleDay day = this.cycleList.get(position);
      // start of the current day
      Calendar calendar = Calendar.getInstance();
      // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so today becomes
      // local midnight. The today test below matches only when day.date is that exact millisecond.
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      Date today = calendar.getTime();
      TextView textView;
      int color;
      // Unselected cells get the white indicator background and a text color by phase: periodColor
      // for START_PERIOD and PERIOD, fertilityColor for PEAK_OVULATION, ovulationColor for
      // OVULATION and black otherwise.
      if (this.selectedPosition != position) {
         // Some other cell is selected, so the today highlight is skipped and only the phase
         // decides.
         if (this.selectedPosition != -1) {
            if (day.state.getCycleState() == CyclePhase.START_PERIOD || day.state.getCycleState() == CyclePhase.PERIOD) {
               binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
               textView = binding.titleText;
               color = this.context.getColor(R.color.periodColor);
               textView.setTextColor(color);
            } else if (day.state.getCycleState() == CyclePhase.PEAK_OVULATION) {
               binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
               textView = binding.titleText;
               color = this.context.getColor(R.color.fertilityColor);
               textView.setTextColor(color);
            } else if (day.state.getCycleState() == CyclePhase.OVULATION) {
               binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
               textView = binding.titleText;
               color = this.context.getColor(R.color.ovulationColor);
               textView.setTextColor(color);
            } else {
               binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
               textView = binding.titleText;
               color = this.context.getColor(R.color.black);
               textView.setTextColor(color);
            }
         } else if (today.getTime() == day.date.getTime()) {
            textView = binding.titleText;
            Context context = this.context;
            textView.setBackground(context.getDrawable(R.drawable.cuurent_date_indicator));
            textView = binding.titleText;
            color = this.context.getColor(R.color.colorWhite);
            textView.setTextColor(color);
         } else if (day.state.getCycleState() == CyclePhase.START_PERIOD || day.state.getCycleState() == CyclePhase.PERIOD) {
            binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
            textView = binding.titleText;
            color = this.context.getColor(R.color.periodColor);
            textView.setTextColor(color);
         } else if (day.state.getCycleState() == CyclePhase.PEAK_OVULATION) {
            binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
            textView = binding.titleText;
            color = this.context.getColor(R.color.fertilityColor);
            textView.setTextColor(color);
         } else if (day.state.getCycleState() == CyclePhase.OVULATION) {
            binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
            textView = binding.titleText;
            color = this.context.getColor(R.color.ovulationColor);
            textView.setTextColor(color);
         } else {
            binding.titleText.setBackground(this.context.getDrawable(R.drawable.white_background_indicator));
            textView = binding.titleText;
            color = this.context.getColor(R.color.black);
            textView.setTextColor(color);
         }
      } else {
         // The selected cell gets a filled background chosen by phase: red for period days, the
         // ovulation-period drawable for PEAK_OVULATION, the ovulation-day drawable for OVULATION
         // and the current-date indicator otherwise. Its text is always white.
         if (day.state.getCycleState() == CyclePhase.START_PERIOD || day.state.getCycleState() == CyclePhase.PERIOD) {
            textView = binding.titleText;
            textView.setBackground(this.context.getDrawable(R.drawable.red_background_indicator));
         } else if (day.state.getCycleState() == CyclePhase.PEAK_OVULATION) {
            textView = binding.titleText;
            textView.setBackground(this.context.getDrawable(R.drawable.ovulation_period_background_indicator));
         } else if (day.state.getCycleState() == CyclePhase.OVULATION) {
            textView = binding.titleText;
            textView.setBackground(this.context.getDrawable(R.drawable.ovulation_day_background_indicator));
         } else {
            textView = binding.titleText;
            textView.setBackground(this.context.getDrawable(R.drawable.cuurent_date_indicator));
         }

         textView = binding.titleText;
         color = this.context.getColor(R.color.colorWhite);
         textView.setTextColor(color);
      }

      TextView dateView = binding.titleText;
      // The day of the month is padded to two digits, so the 5th shows as 05; copyOf just wraps
      // the single argument as the format's varargs array.
      String dayText = String.format("%02d", Arrays.copyOf(new Object[]{CommonUtils.dayOfMonth(day.date)}, 1));
      dateView.setText(dayText);
      TextView weekDayView = binding.subtitleText;
      ArrayList<String> labels = this.weekDayLabels;
      Date date = day.date;
      // Field 7 is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday. Subtracting 1
      // indexes the Sunday-first labels; e.g. a Wednesday gives 4 - 1 = 3, which is W.
      Calendar dayCalendar = CommonUtils.newEnglishCalendar();
      dayCalendar.setTime(date);
      weekDayView.setText(labels.get(dayCalendar.get(7) - 1));
      // A new listener is set on every bind, so the position it holds always matches this cell's
      // latest binding.
      binding.getRoot().setOnClickListener(new ItemClickListener(this, position, 9));
      binding.executePendingBindings();
   }

   @Override
   public final int getItemCount() {
      return this.cycleList.size();
   }

   /**
    * The whole list is redrawn, not just the old and new cells, because going from -1 to a
    * selection also changes how today's cell looks.
    */
   public final void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
      this.notifyDataSetChanged();
   }

   /**
    * cycleList is the caller's list itself, not a copy, so later changes to it show once the
    * adapter is notified.
    */
   public CurrentWeekAdapter(Context context, ArrayList<CycleDay> womenHealthList, CurrentWeekAdapter.OnDateClickListener listener) {
      this.context = context;
      this.listener = listener;
      this.cycleList = womenHealthList;
      this.selectedPosition = -1;
      // The labels start on Sunday so they line up with DAY_OF_WEEK minus 1.
      this.weekDayLabels = CollectionsKt.arrayListOf(new String[]{"S", "M", "T", "W", "T", "F", "S"});
   }

   public interface OnDateClickListener {
      void onDateClick(int position);
   }
}
