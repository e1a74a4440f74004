/*
 * Renders one day cell of a women's health calendar into a single TextView: the day number as
 * text, plus a text color and background chosen from whether the day is selected, whether it is
 * enabled, and the cycle phase in its stored entry. setData stores the model and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears the flags under the lock,
 * then styles the view when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import androidx.core.content.ContextCompat;
import app.dashboard.WomenHealthCalendarDisplayModel;
import app.sync2.AppHelpersKt;
import app.sync2.CyclePhase;

public final class AdapterWomenHealthCalenderSelectionBinding extends TextBinding {

    public long dirtyFlags = -1;

    public AdapterWomenHealthCalenderSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // Only one view is mapped, slot 0, which is the root TextView, so no id table is passed.
        super(bindingComponent, view, (TextView) mapBindings(bindingComponent, view, 1, null, null)[0]);

        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and is separate from the 0x1 bit that setData sets;
            // either one passes the 0x3 mask in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setData(WomenHealthCalendarDisplayModel Data) {
        this.data = Data;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setData that arrives while
            // binding runs sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        WomenHealthCalendarDisplayModel item = this.data;
        if ((dirtyFlags & 0x3L) != 0) {
            int color;
            TextView view = this.textView;

            // The third component of date is shown as a whole number; a Number such as 7L or 7.0
            // becomes "7".
            String text = String.valueOf(((Number) item.date.getThird()).intValue());
            view.setText(text);

            // A cell with no stored entry has no state (the generated binding reads it null-safe).
            CyclePhase state = item.womenHealth.state == null ? null : item.womenHealth.state.getCycleState();

            // Selected and enabled cells get white text on a phase-specific indicator drawable and
            // return at once, skipping the shared setTextColor at the end; a selected but disabled
            // cell keeps its current background and takes the theme's third color.
            if (item.selected) {
                if (item.enabled) {
                    if (state == CyclePhase.START_PERIOD || state == CyclePhase.PERIOD) {
                        view.setTextColor(view.getContext().getColor(R.color.colorWhite));
                        view.setBackground(
                                ContextCompat.getDrawable(view.getContext(),
                                        R.drawable.period_selected_indicator));
                    } else if (state == CyclePhase.OVULATION) {
                        view.setTextColor(view.getContext().getColor(R.color.colorWhite));
                        view.setBackground(
                                ContextCompat.getDrawable(view.getContext(),
                                        R.drawable.ovulation_selected_indicator));
                    } else if (state == CyclePhase.PEAK_OVULATION) {
                        view.setTextColor(view.getContext().getColor(R.color.colorWhite));
                        view.setBackground(
                                ContextCompat.getDrawable(view.getContext(),
                                        R.drawable.peak_ovulation_selected_indicator));
                    } else {
                        view.setTextColor(view.getContext().getColor(R.color.colorWhite));
                        view.setBackground(
                                ContextCompat.getDrawable(view.getContext(),
                                        R.drawable.cuurent_date_indicator));
                    }
                    return;
                }

                color = AppHelpersKt.resolveThemeAttribute(view.getContext(), R.attr.third);

            } else {

                // Unselected cells first drop any indicator drawable set by an earlier binding of
                // this view, then pick a color by phase: period or start of period, ovulation,
                // peak ovulation, or black when no phase matches, a null state included.
                view.setBackground(null);

                if (item.enabled) {

                    if (state == CyclePhase.START_PERIOD || state == CyclePhase.PERIOD) {
                        color = view.getContext().getColor(R.color.periodColor);

                    } else if (state == CyclePhase.OVULATION) {
                        color = view.getContext().getColor(R.color.ovulationColor);

                    } else if (state == CyclePhase.PEAK_OVULATION) {
                        color = view.getContext().getColor(R.color.fertilityColor);

                    } else {
                        color = view.getContext().getColor(R.color.black);
                    }
                } else {
                    // Disabled unselected cells use the same theme color as selected disabled
                    // ones.
                    color = AppHelpersKt.resolveThemeAttribute(view.getContext(), R.attr.third);
                }
            }

            view.setTextColor(color);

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
