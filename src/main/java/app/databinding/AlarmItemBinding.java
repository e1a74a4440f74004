/*
 * Binds one AlarmModel to a row in an alarm list. The row shows the alarm label and number, the
 * time in the device's 12- or 24-hour style, an on/off switch and, for repeating alarms, short
 * names for the selected week days. setPreference stores the model and sets a dirty bit,
 * invalidateAll sets another, and both ask the framework to rebind. executeBindings later reads
 * and clears the bits under the object's lock and redraws every field when either bit is set. At
 * bind time, views are looked up from the root by id, not through the mapped array.
 */
package app.databinding;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.model.WeekDay;
import app.settings.AlarmModel;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;

import java.util.ArrayList;

public final class AlarmItemBinding extends PreferenceSwitchBinding {

   /**
    * Maps each layout view id to its slot in the array that mapBindings fills; slot 0 is kept for
    * the root, so the five entries take slots 1 to 5 and the array needs 6 slots.
    */
   public static final SparseIntArray sIdsToViews = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll then replaces it with 2 before any
    * bind runs.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout root;

   static {
      sIdsToViews.put(R.id.alarm_id, 1);
      sIdsToViews.put(R.id.alarm_time, 2);
      sIdsToViews.put(R.id.alarm_days, 3);
      sIdsToViews.put(R.id.temp_line, 4);
      sIdsToViews.put(R.id.alarm_switch, 5);
   }

   public AlarmItemBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sIdsToViews));
   }

   private AlarmItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The switch from slot 5 goes to the superclass; the root comes from slot 0 below.
      super(bindingComponent, view, (Switch) bindings[5]);
      // The remaining mapped views are only type-checked here
      TextView alarmDays = (TextView) bindings[3];
      TextView alarmId = (TextView) bindings[1];
      TextView alarmTime = (TextView) bindings[2];
      View tempLine = (View) bindings[4];
      this.root = (ConstraintLayout) bindings[0];
      this.root.setTag(null);
      // The whole row is stored in the inherited deleteButton field.
      this.deleteButton = this.root;
      // Tagging the view lets DataBindingUtil return this binding when asked for the binding of
      // the same view.
      view.setTag(R.id.dataBinding, this);
      // Sets the full-refresh bit and schedules the first bind.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // Copying and clearing under the lock means a setPreference that arrives mid-bind sets
         // fresh bits and triggers another pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AlarmModel alarm = this.preference;
      // Bit 0: the model was set, bit 1: everything was invalidated
      if ((flags & 3L) != 0L) {
         View view = this.root;
         ((TextView) view.findViewById(R.id.alarm_id))
               .setText(view.getContext().getString(R.string.alarm) + " " + alarm.alarmId);
         TextView timeView;
         String time;
         // The 24-hour check uses the application context and runs on every bind, so it follows
         // the device setting at bind time, not at the time the row was built.
         if (DateFormat.is24HourFormat(Reflex.companion.getApplication())) {
            timeView = (TextView) view.findViewById(R.id.alarm_time);
            time = CommonUtils.twoDigits(alarm.hour) + ":" + CommonUtils.twoDigits(alarm.min);
         } else {
            timeView = (TextView) view.findViewById(R.id.alarm_time);
            // Both branches build the same hour:minute string from CommonUtils.twoDigits; only the
            // 12-hour branch passes it through to12HourFormat.
            time = AppHelpersKt.to12HourFormat(CommonUtils.twoDigits(alarm.hour) + ":" + CommonUtils.twoDigits(alarm.min));
         }
         timeView.setText(time);
         ((Switch) view.findViewById(R.id.alarm_switch)).setChecked(alarm.enableAlarm);
         View daysRow = (TextView) view.findViewById(R.id.alarm_days);
         // A non-repeating alarm hides the days row, but its text is still rebuilt below.
         daysRow.setVisibility(alarm.repeatAlarm ? View.VISIBLE : View.GONE);
         TextView daysView = (TextView) view.findViewById(R.id.alarm_days);
         Context context = view.getContext();
         ArrayList<WeekDay> selectedDays = alarm.alarmDays;
         StringBuilder alarmDays = new StringBuilder();
         // Days are walked in WeekDay.values() order, not in the order of alarm.alarmDays, and
         // each is checked with contains, so a day listed twice still shows once.
         WeekDay[] weekDays = WeekDay.values();
         // Selected days in enum order; Saturday is appended without a trailing space
         for (WeekDay day : weekDays) {
            if (selectedDays.contains(day)) {
               String suffix;
               int labelId;
               switch (day) {
                  case SUNDAY:
                     {
                        labelId = R.string.sunday_alias;
                        alarmDays.append(context.getString(labelId));
                        suffix = " ";
                        break;
                     }
                  case MONDAY:
                     {
                        labelId = R.string.monday_alias;
                        alarmDays.append(context.getString(labelId));
                        suffix = " ";
                        break;
                     }
                  case TUESDAY:
                     {
                        labelId = R.string.tuesday_alias;
                        alarmDays.append(context.getString(labelId));
                        suffix = " ";
                        break;
                     }
                  case WEDNESDAY:
                     {
                        labelId = R.string.wednesday_alias;
                        alarmDays.append(context.getString(labelId));
                        suffix = " ";
                        break;
                     }
                  case THURSDAY:
                     {
                        labelId = R.string.thursday_alias;
                        alarmDays.append(context.getString(labelId));
                        suffix = " ";
                        break;
                     }
                  case FRIDAY:
                     {
                        labelId = R.string.friday_alias;
                        alarmDays.append(context.getString(labelId));
                        suffix = " ";
                        break;
                     }
                  case SATURDAY:
                     // Saturday's label becomes the suffix itself and is added once by the shared
                     // append below; for example, Monday and Saturday give the Monday alias, a
                     // space, then the Saturday alias.
                     suffix = context.getString(R.string.saturday_alias);
                     break;
                  default:
                     // Skips the shared append for any constant not named above.
                     continue;
               }
               alarmDays.append(suffix);
            }
         }
         daysView.setText(alarmDays.toString());
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit counts as pending, including the initial all-ones value.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs: bit 1 alone makes executeBindings redraw everything, so
         // clearing bit 0 loses nothing.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void setPreference(AlarmModel model) {
      // The model is stored before the bit is set, so a bind started by this call reads the new
      // model.
      this.preference = model;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      // Observers of this binding are told it changed; the redraw itself waits for the scheduled
      // rebind.
      this.notifyChange();
      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is handled, so the model can only be set through setPreference.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes inside the model do not trigger a rebind;
    // setPreference must be called again.
    return false;
  }
}
