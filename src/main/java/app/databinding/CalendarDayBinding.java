/*
 * Binds one calendar day cell. It shows a number taken from the day model. When the day falls
 * inside the range held in CalendarColors' static fields, it tints a rectangle background
 * according to the selection count; otherwise it clears the background and colors the text by
 * status. Each typed setter stores a value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and redraws the whole cell.
 * Changes to CalendarColors set no bit, so a cell shows them only after refresh or invalidateAll.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.CalendarColors;
import app.dashboard.CalendarDisplayModel;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import com.titan.smartworld.R;
import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.callbacks.MetricType;

import java.util.Date;

public final class CalendarDayBinding extends SummaryBinding2 {
    /**
     * Pending-change bits: 1 profile, 2 count, 4 status, 8 config, 16 full invalidation. It stays
     * -1 until the constructor's invalidateAll narrows it.
     */
    public long dirtyFlags;
    /** The cell (the root, summaryView) under the name the day adapter clicks. */
    public final TextView dayLayout;

    /**
     * Maps a single slot whose element 0 is the root TextView, which is passed up as summaryView.
     * It then tags the root with this binding and schedules the first bind.
     */
    public CalendarDayBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, (TextView) mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.summaryView.setTag((Object) null);
        this.dayLayout = this.summaryView;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Reading and zeroing the bits inside one lock means a setter that runs after this point
        // leaves its bit set for the next pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // profile and its date must be non-null before this pass runs, since both are dereferenced
        // without checks. The four variables are read once, so the whole pass uses one consistent
        // set.
        CalendarDisplayModel model = this.profile;
        int index = this.count;
        CalendarEventType type = this.status;
        MetricType eventType = this.config;
        // 31 is 1|2|4|8|16, so any setter or invalidateAll triggers the full redraw; there is no
        // per-field partial update.
        if ((dirtyFlags2 & 31) != 0) {
            // The title shows the third element of model.date through Number.intValue.
            View rootView = this.summaryView;
            ((TextView) rootView.findViewById(R.id.title)).setText(String.valueOf(((Number) model.date.getThird()).intValue()));
            Date weekStart = CalendarColors.rangeStart;
            Date weekEnd = CalendarColors.rangeEnd;
            Date date = CommonUtils.toDate(model.date);
            // Both bounds are inclusive: a date equal to rangeStart or rangeEnd counts as in
            // range.
            if (date.compareTo(weekStart) >= 0 && date.compareTo(weekEnd) <= 0) {
                int color = -1;
                Drawable drawable = null;
                int selectedIndex = CalendarColors.selectedIndex;
                // selectedIndex picks the tint: above 1 uses the MULTIPLE color, exactly 1 uses
                // the color for config, and 0 or below uses the NONE color. For example,
                // selectedIndex 3 gives the MULTIPLE color whatever config is.
                if (selectedIndex > 1) {
                    CalendarEventType colorType = CalendarEventType.MULTIPLE;
                    Context context = rootView.getContext();
                    color = CalendarColors.getColorForType(colorType, context);
                } else if (selectedIndex == 1) {
                    Context context2 = rootView.getContext();
                    // config must be non-null on this path, because a switch on a null enum throws
                    // NullPointerException. A MetricType with no case leaves color at its initial
                    // -1.
                    switch (eventType) {
                        case SLEEP:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarSleepColor);
                            break;
                        case STEPS:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarStepsColor);
                            break;
                        case TASKS:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarTasksColor);
                            break;
                        // MULTI_SPORT reuses the tasks color, and BLOOD_PRESSURE and TEMPERATURE
                        // below reuse the SpO2 color.
                        case MULTI_SPORT:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarTasksColor);
                            break;
                        case HEART_RATE:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarHeartRateColor);
                            break;
                        case SPO2:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarSpo2Color);
                            break;
                        case STRESS:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarStressColor);
                            break;
                        case BLOOD_PRESSURE:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarSpo2Color);
                            break;
                        case TEMPERATURE:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.calendarSpo2Color);
                            break;
                        case NONE:
                            color = AppHelpersKt.resolveThemeAttribute(context2, R.attr.colorOnSecondary);
                            break;
                    }
                } else {
                    CalendarEventType colorType2 = CalendarEventType.NONE;
                    Context context3 = rootView.getContext();
                    color = CalendarColors.getColorForType(colorType2, context3);
                }
                TextView titleView = (TextView) rootView.findViewById(R.id.title);
                Context context4 = rootView.getContext();
                // Every in-range day uses the backgroundAccent text color whatever its tint; only
                // out-of-range days color their text by status.
                titleView.setTextColor(AppHelpersKt.resolveThemeAttribute(context4, R.attr.backgroundAccent));
                // index is the cell's position in a seven-column grid. Indexes 0, 7 and 14 give
                // (index+1)%7 == 1, the first column; indexes 6 and 13 give 0, the last column.
                boolean isFirstInWeek = (index + 1) % 7 == 1;
                boolean isLastInWeek = (index + 1) % 7 == 0;
                // Every day of the selected week gets the rectangle shape tinted with the computed color.
                if (CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeStart) && CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeEnd)) {
                    TextView titleView2 = (TextView) rootView.findViewById(R.id.title);
                    Context context5 = rootView.getContext();
                    Drawable shape = AppCompatResources.getDrawable(context5, R.drawable.calendar_rectangle_shape);
                    // If the drawable cannot be loaded, drawable stays null and setBackground
                    // clears any earlier background.
                    if (shape != null) {
                        shape.setTint(color);
                        drawable = shape;
                    }
                    titleView2.setBackground(drawable);
                } else if (CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeEnd) && isFirstInWeek) {
                    TextView titleView3 = (TextView) rootView.findViewById(R.id.title);
                    Context context6 = rootView.getContext();
                    Drawable shape = AppCompatResources.getDrawable(context6, R.drawable.calendar_rectangle_shape);
                    if (shape != null) {
                        shape.setTint(color);
                        drawable = shape;
                    }
                    titleView3.setBackground(drawable);
                } else if (CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeStart) && isLastInWeek) {
                    TextView titleView4 = (TextView) rootView.findViewById(R.id.title);
                    Context context7 = rootView.getContext();
                    Drawable shape = AppCompatResources.getDrawable(context7, R.drawable.calendar_rectangle_shape);
                    if (shape != null) {
                        shape.setTint(color);
                        drawable = shape;
                    }
                    titleView4.setBackground(drawable);
                } else if ((!CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeStart) || !isFirstInWeek) && (!CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeEnd) || !isLastInWeek)) {
                    // after and before exclude the endpoints, so this matches only days strictly
                    // between the bounds that sit in the first column.
                    if (CommonUtils.toDate(model.date).after(CalendarColors.rangeStart) && CommonUtils.toDate(model.date).before(CalendarColors.rangeEnd) && isFirstInWeek) {
                        TextView titleView5 = (TextView) rootView.findViewById(R.id.title);
                        Context context8 = rootView.getContext();
                        Drawable shape = AppCompatResources.getDrawable(context8, R.drawable.calendar_rectangle_shape);
                        if (shape != null) {
                            shape.setTint(color);
                            drawable = shape;
                        }
                        titleView5.setBackground(drawable);
                    } else if (CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeEnd) || !isLastInWeek || !CommonUtils.toDate(model.date).after(CalendarColors.rangeStart) || !CommonUtils.toDate(model.date).before(CalendarColors.rangeEnd)) {
                        // Applies the shape only when the day matches either bound or lies
                        // strictly between them; otherwise the background is left unchanged.
                        if (CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeStart) || CommonUtils.isSameDay(CommonUtils.toDate(model.date), CalendarColors.rangeEnd) || (CommonUtils.toDate(model.date).after(CalendarColors.rangeStart) && CommonUtils.toDate(model.date).before(CalendarColors.rangeEnd))) {
                            TextView titleView6 = (TextView) rootView.findViewById(R.id.title);
                            Context context9 = rootView.getContext();
                            Drawable shape = AppCompatResources.getDrawable(context9, R.drawable.calendar_rectangle_shape);
                            if (shape != null) {
                                shape.setTint(color);
                                drawable = shape;
                            }
                            titleView6.setBackground(drawable);
                        }
                    } else {
                        TextView titleView7 = (TextView) rootView.findViewById(R.id.title);
                        Context context10 = rootView.getContext();
                        Drawable shape = AppCompatResources.getDrawable(context10, R.drawable.calendar_rectangle_shape);
                        if (shape != null) {
                            shape.setTint(color);
                            drawable = shape;
                        }
                        titleView7.setBackground(drawable);
                    }
                } else {
                    // Reached only by a range start in the first column or a range end in the last
                    // column.
                    TextView titleView8 = (TextView) rootView.findViewById(R.id.title);
                    Context context11 = rootView.getContext();
                    Drawable shape = AppCompatResources.getDrawable(context11, R.drawable.calendar_rectangle_shape);
                    if (shape != null) {
                        shape.setTint(color);
                        drawable = shape;
                    }
                    titleView8.setBackground(drawable);
                }
            } else {
                ((TextView) rootView.findViewById(R.id.title)).setBackground((Drawable) null);
                // The background is cleared just above, so a cell last bound to an in-range day
                // loses its tint. Its text then takes the status color instead of
                // backgroundAccent.
                TextView titleView9 = (TextView) rootView.findViewById(R.id.title);
                Context context12 = rootView.getContext();
                titleView9.setTextColor(CalendarColors.getColorForType(type, context12));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than OR-ing it, which replaces any pending setter bits. This does
            // no harm, because any set bit triggers the same full redraw.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void setConfig(MetricType metricType) {
        // The value is stored before its bit is set under the lock, so the pass that consumes bit
        // 8 reads this value. requestRebind schedules that pass rather than running it now.
        this.config = metricType;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setProfile(CalendarDisplayModel calendarDisplayModel) {
        // Sets bit 1. A null profile is accepted here but fails when the next pass dereferences
        // it.
        this.profile = calendarDisplayModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setCount(int i) {
        // Sets bit 2. The count drives the first- and last-column tests, so it must match the
        // cell's grid position.
        this.count = i;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setStatus(CalendarEventType calendarEventType) {
        // Sets bit 4. status only affects days outside the highlighted range.
        this.status = calendarEventType;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, because values reach this binding only through the typed
    // setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    /** Rebinds the row from its model (the calendar click handler's name for invalidateAll). */
    public final void refresh() {
        invalidateAll();
    }
}
