/*
 * Binds a settings screen whose views are fixed at inflation: two reminder switches, date and
 * length inputs, two card-and-wheel picker groups, and save buttons. mapBindings fills 25 slots,
 * and SettingsPickerBinding's constructor receives the root plus thirteen of them. No data is
 * bound, so executeBindings just zeroes dirtyFlags, and setVariable and onFieldChange refuse every
 * call. hasPendingBindings shows whether invalidateAll() has run without a bind pass after it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class PeriodSettingsBinding extends SettingsPickerBinding {

    /**
     * Twenty-four ids take slots 1 to 24, and slot 0 holds the root, which gives the 25 passed to
     * mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.guideline_v_65, 1);
        VIEWS_WITH_IDS.put(R.id.guideline_h_25, 2);
        VIEWS_WITH_IDS.put(R.id.title_view, 3);
        VIEWS_WITH_IDS.put(R.id.message_view, 4);
        VIEWS_WITH_IDS.put(R.id.closeBtn, 5);
        VIEWS_WITH_IDS.put(R.id.tv_ovulation_reminder, 6);
        VIEWS_WITH_IDS.put(R.id.switch_ovulation_reminder, 7);
        VIEWS_WITH_IDS.put(R.id.tv_period_reminder, 8);
        VIEWS_WITH_IDS.put(R.id.switch_period_reminder, 9);
        VIEWS_WITH_IDS.put(R.id.menstruation_date_text, 10);
        VIEWS_WITH_IDS.put(R.id.input_date, 11);
        VIEWS_WITH_IDS.put(R.id.menstruation_period_length, 12);
        VIEWS_WITH_IDS.put(R.id.menstruation_cycle_length, 13);
        VIEWS_WITH_IDS.put(R.id.input_period_length, 14);
        VIEWS_WITH_IDS.put(R.id.cv_period_length_selection, 15);
        VIEWS_WITH_IDS.put(R.id.wheel_day_period_length, 16);
        VIEWS_WITH_IDS.put(R.id.btn_save_period_length, 17);
        VIEWS_WITH_IDS.put(R.id.input_cycle_length, 18);
        VIEWS_WITH_IDS.put(R.id.cv_cycle_length_selection, 19);
        VIEWS_WITH_IDS.put(R.id.wheel_day_cycle_length, 20);
        VIEWS_WITH_IDS.put(R.id.btn_save_cycle_length, 21);
        VIEWS_WITH_IDS.put(R.id.btn_save, 22);
        VIEWS_WITH_IDS.put(R.id.loading_container, 23);
        VIEWS_WITH_IDS.put(R.id.loadingIcon, 24);
    }

    public PeriodSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private PeriodSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter list, not slot order. Slot 22 is the
        // MaterialButton, 21 and 17 are the two length save Buttons, and 5 is the close button. 19
        // and 15 are the cards, and 18, 11 and 14 are the input TextViews. 7 and 9 are the
        // switches, and 20 and 16 are the wheels. Moving an id in VIEWS_WITH_IDS without moving
        // its cast here fails at runtime.
        super(bindingComponent, root,
              (MaterialButton) bindings[22], (Button) bindings[21], (Button) bindings[17], (ImageButton) bindings[5],
              (ConstraintLayout) bindings[0], (CardView) bindings[19], (CardView) bindings[15],
              (TextView) bindings[18], (TextView) bindings[11], (TextView) bindings[14],
              (Switch) bindings[7], (Switch) bindings[9],
              (PersonalInfoWheelPicker) bindings[20], (PersonalInfoWheelPicker) bindings[16]);
        // All bits stay set only until invalidateAll() replaces them with 4.
        this.dirtyFlags = -1L;
        // layoutRoot comes from slot 0 through the superclass. Its inflation tag is cleared before
        // the binding is stored under R.id.dataBinding.
        this.layoutRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Reads no views and no fields, so a bind pass here only resets the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Uses bit value 4 rather than the 1 set by most sibling bindings. executeBindings() clears whatever
            // is set, so hasPendingBindings() reports true until then.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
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
