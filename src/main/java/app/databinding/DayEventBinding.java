/*
 * Draws one calendar day cell, a single TextView, from a CalendarDisplayModel. setContentItem sets
 * bit 0x1 and invalidateAll sets 0x2; executeBindings acts on either bit only when an item is set.
 * A selected day gets an accent text color and a background drawable chosen by its event type. An
 * unselected day loses its background and gets a text color chosen by type, or a single neutral
 * color when disabled. The day-of-month text is written last.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.CalendarDisplayModel;
import app.sync2.AppHelpersKt;

public final class DayEventBinding extends ContentItemBinding {
  // state
  public long mDirtyFlags = -1L;

  public DayEventBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map, because the root view is the only view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private DayEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, used as the superclass's textView.
    super(bindingComponent, root, (TextView) bindings[0]);
    this.textView.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; the constructor uses it to replace the initial -1 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setContentItem(CalendarDisplayModel item) {
    // The item is stored before the bit is set, so a pass that sees 0x1 reads it.
    this.item = item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll().
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setContentItem() during the pass is picked up by
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CalendarDisplayModel item = this.item;
    String textViewDayOfMonth = null;

    // 0x1 marks a new item and 0x2 the full refresh requested by invalidateAll(); either one rebuilds the day.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.dayOfMonth
          textViewDayOfMonth = String.valueOf(item.date.getThird());
        }
    }
    // With a null item nothing is written, so the cell keeps its previous text, color and
    // background.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      TextView day = this.textView;
      if (item.selected) {
        // a selected day shows its event type as a background drawable
        Drawable background;
        // A null item.type makes this switch throw NullPointerException.
        switch (item.type) {
          case NONE:
            // Every selected case sets the same backgroundAccent text color; only the drawable
            // differs by type.
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_no_event);
            break;
          // MULTIPLE and MANY_MULTI_SPORTS share one drawable.
          case MULTIPLE:
          case MANY_MULTI_SPORTS:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_many_multi_sport_event);
            break;
          case STEPS:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_steps_event);
            break;
          case SLEEP:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_sleep_event);
            break;
          case STRESS:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_stress_event);
            break;
          // HEART_RATE, SPO2, TEMPERATURE and BLOOD_PRESSURE all use the heart rate drawable.
          case HEART_RATE:
          case SPO2:
          case TEMPERATURE:
          case BLOOD_PRESSURE:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_heart_rate_event);
            break;
          case MULTI_SPORT:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_multi_sport_event);
            break;
          case TASKS:
            day.setTextColor(AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.backgroundAccent));
            background = AppCompatResources.getDrawable(day.getContext(), com.titan.smartworld.R.drawable.calendar_tasks);
            break;
          // Any type constant without a case here throws, so a new type needs a case in this
          // switch and in the unselected switch below.
          default:
            throw new kotlin.NoWhenBranchMatchedException();
        }
        day.setBackground(background);
      } else {
        // Clearing the background keeps a drawable set on an earlier selected pass from staying on
        // the cell.
        day.setBackground(null);
        // an unselected day with an event is tinted by its event type
        int color;
        // A disabled day ignores its type and always takes colorOnSecondary.
        if (item.enabled) {
          switch (item.type) {
            case NONE:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarNoneColor);
              break;
            case MULTIPLE:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarMultipleEventColor);
              break;
            case STEPS:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarStepsColor);
              break;
            case SLEEP:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarSleepColor);
              break;
            case STRESS:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarStressColor);
              break;
            case HEART_RATE:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarHeartRateColor);
              break;
            case MULTI_SPORT:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarMultiSportColor);
              break;
            case MANY_MULTI_SPORTS:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarManyMultiSportColor);
              break;
            case TASKS:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarTasksColor);
              break;
            // These three share calendarSpo2Color, while HEART_RATE has its own color; in the
            // selected switch all four share one drawable.
            case SPO2:
            case TEMPERATURE:
            case BLOOD_PRESSURE:
              color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.calendarSpo2Color);
              break;
            // Unlisted type constants throw here too.
            default:
              throw new kotlin.NoWhenBranchMatchedException();
          }
        } else {
          color = AppHelpersKt.resolveThemeAttribute(day.getContext(), com.titan.smartworld.R.attr.colorOnSecondary);
        }
        // Both the selected and unselected paths set a text color, so no color carries over from
        // the cell's earlier state.
        day.setTextColor(color);
      }
      // Runs for selected and unselected days alike, after the styling.
      TextViewBindingAdapter.setText(this.textView, textViewDayOfMonth);
    }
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
