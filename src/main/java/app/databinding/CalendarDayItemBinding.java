/*
 * Draws one calendar day cell, a single TextView, from a CalendarDisplayModel. setItem stores the
 * model and sets bit 0, and invalidateAll and refresh set bit 1. Each of them requests a rebind.
 * executeBindings reads and clears the flags under the lock, then sets the day number and picks
 * the cell's look. A selected cell gets the accent text colour and a drawable for its event type.
 * An unselected cell loses its background and gets a per-type colour when enabled, or
 * colorOnSecondary when it is not.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.CalendarDisplayModel;
import app.sync2.AppHelpersKt;

public final class CalendarDayItemBinding extends CalendarDayBindingBase {

  /**
   * Starts with every bit set, so the first executeBindings() rebinds even if setItem was never called.
   */
  public long dirtyFlags = -1L;

  public CalendarDayItemBinding(DataBindingComponent $componentBinding, View view) {
    // One slot and no id table: the layout's only bound view is the root TextView in slot 0.
    this($componentBinding, view, mapBindings($componentBinding, view, 1, null, null));
  }

  /** The cell (the root, dayText) under the name the day adapter clicks. */
  public final TextView dayLayout;

  private CalendarDayItemBinding(DataBindingComponent $componentBinding, View view, Object[] objects) {
    // The root TextView becomes dayText in the base class.
    super($componentBinding, view, (TextView) objects[0]);
    this.dayText.setTag(null);
    // dayLayout and dayText are the same TextView under two names.
    this.dayLayout = this.dayText;
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and zeroed in one locked step. A setItem or invalidateAll that runs
    // while the views are being updated sets fresh bits and gets its own rebind.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The model is read once into a local, so the whole pass uses one item even if setItem runs
    // meanwhile.
    CalendarDisplayModel item = this.item;

    // Rebind when the item (bit 0) or everything (bit 1) is dirty.
    if ((dirtyFlags & 3L) != 0) {
      TextView view = this.dayText;
      int color;
      Drawable drawable;
      // The day text is the third component of item.date as an int, so a third value of 7 shows
      // "7". item is read with no null check, so a model must be set before any rebind that has
      // bit 0 or bit 1 set.
      view.setText(String.valueOf(((Number) item.date.getThird()).intValue()));

      // Selected cells always use the backgroundAccent text colour. Only the drawable varies by
      // type: MULTIPLE shares the many-multi-sport drawable, and HEART_RATE, SPO2, TEMPERATURE and
      // BLOOD_PRESSURE share the heart-rate drawable.
      if (item.selected) {
        switch (item.type) {
          case NONE:
            Context context = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context, com.titan.smartworld.R.attr.backgroundAccent));

            Context context2 = view.getContext();
            int drawableResId = com.titan.smartworld.R.drawable.calendar_no_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context2, drawableResId);
            break;

          case MULTIPLE:
          case MANY_MULTI_SPORTS:
            Context context3 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context3, com.titan.smartworld.R.attr.backgroundAccent));

            Context context4 = view.getContext();
            int drawableRes = com.titan.smartworld.R.drawable.calendar_many_multi_sport_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context4, drawableRes);
            break;

          case STEPS:
            Context context5 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context5, com.titan.smartworld.R.attr.backgroundAccent));

            Context context6 = view.getContext();
            int colorId = com.titan.smartworld.R.drawable.calendar_steps_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context6, colorId);
            break;

          case SLEEP:
            Context context7 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context7, com.titan.smartworld.R.attr.backgroundAccent));

            Context context8 = view.getContext();
            int resId = com.titan.smartworld.R.drawable.calendar_sleep_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context8, resId);
            break;

          case HEART_RATE:
          case SPO2:
          case TEMPERATURE:
          case BLOOD_PRESSURE:
            Context context9 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context9, com.titan.smartworld.R.attr.backgroundAccent));

            Context context10 = view.getContext();
            int drawableId = com.titan.smartworld.R.drawable.calendar_heart_rate_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context10, drawableId);
            break;

          case STRESS:
            Context context11 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context11, com.titan.smartworld.R.attr.backgroundAccent));

            Context context12 = view.getContext();
            int stressDrawable = com.titan.smartworld.R.drawable.calendar_stress_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context12, stressDrawable);
            break;

          case MULTI_SPORT:
            Context context13 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context13, com.titan.smartworld.R.attr.backgroundAccent));

            Context context14 = view.getContext();
            int sportDrawable = com.titan.smartworld.R.drawable.calendar_multi_sport_event;
            drawable = androidx.core.content.ContextCompat.getDrawable(context14, sportDrawable);
            break;

          case TASKS:
            Context context15 = view.getContext();
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(context15, com.titan.smartworld.R.attr.backgroundAccent));

            Context context16 = view.getContext();
            int iconRes = com.titan.smartworld.R.drawable.calendar_tasks;
            drawable = androidx.core.content.ContextCompat.getDrawable(context16, iconRes);
            break;

          default:
            // A type with no case in this switch throws instead of leaving drawable unassigned.
            throw new kotlin.NoWhenBranchMatchedException();
        }

        // The background is applied once, after the switch has chosen the drawable.
        view.setBackground(drawable);
      } else {
        // The background is cleared first, so a cell that was drawn as selected before does not
        // keep its drawable.
        view.setBackground(null);

        // The enabled colours are grouped differently from the selected drawables. MULTIPLE and
        // MANY_MULTI_SPORTS each have their own colour, HEART_RATE stands alone, and SPO2,
        // TEMPERATURE and BLOOD_PRESSURE share calendarSpo2Color.
        if (item.enabled) {
          switch (item.type) {
            case NONE:
              Context context = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context, com.titan.smartworld.R.attr.calendarNoneColor);
              break;

            case MULTIPLE:
              Context context2 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context2, com.titan.smartworld.R.attr.calendarMultipleEventColor);
              break;

            case STEPS:
              Context context3 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context3, com.titan.smartworld.R.attr.calendarStepsColor);
              break;

            case SLEEP:
              Context context4 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context4, com.titan.smartworld.R.attr.calendarSleepColor);
              break;

            case HEART_RATE:
              Context context5 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context5, com.titan.smartworld.R.attr.calendarHeartRateColor);
              break;

            case STRESS:
              Context context6 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context6, com.titan.smartworld.R.attr.calendarStressColor);
              break;

            case MULTI_SPORT:
              Context context7 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context7, com.titan.smartworld.R.attr.calendarMultiSportColor);
              break;

            case MANY_MULTI_SPORTS:
              Context context8 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context8, com.titan.smartworld.R.attr.calendarManyMultiSportColor);
              break;

            case TASKS:
              Context context9 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context9, com.titan.smartworld.R.attr.calendarTasksColor);
              break;

            case SPO2:
            case TEMPERATURE:
            case BLOOD_PRESSURE:
              Context context10 = view.getContext();
              color = AppHelpersKt.resolveThemeAttribute(context10, com.titan.smartworld.R.attr.calendarSpo2Color);
              break;

            default:
              throw new kotlin.NoWhenBranchMatchedException();
          }
        } else {
          // A disabled cell uses colorOnSecondary whatever its type.
          Context context11 = view.getContext();
          color = AppHelpersKt.resolveThemeAttribute(context11, com.titan.smartworld.R.attr.colorOnSecondary);
        }

        // Unselected cells get their text colour here, in one place for both the enabled and the
        // disabled path.
        view.setTextColor(color);
      }
    }

  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit left set counts as pending, whether it was set by setItem, invalidateAll or the
      // initial -1.
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 1 marks everything dirty. executeBindings() then rebinds even if item has not changed.
      dirtyFlags = 2L;
    }
    // The rebind is only requested here. The views change later, when executeBindings runs.
    requestRebind();
  }

  @Override
  public final void setItem(CalendarDisplayModel item) {
    // The field is written before the flag, so a executeBindings() that sees bit 0 also reads the new item.
    this.item = item;
    synchronized (this) {
      // The OR keeps bit 1 if invalidateAll has already marked everything dirty.
      dirtyFlags = dirtyFlags | 1L;
    }
    // Observers of this binding are told the item changed before the rebind is scheduled.
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The item is set only through setItem, so every variable id is reported as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** Rebinds the cell from its model (the calendar click handler's name for invalidateAll). */
  public final void refresh() {
    // This gives the same result as invalidateAll: bit 1 is set and a rebind is requested, so the
    // cell is redrawn from its current item.
    invalidateAll();
  }
}
