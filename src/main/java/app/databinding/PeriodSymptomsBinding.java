/*
 * Wraps the layout inflated from dialog_my_cycle_logs. At construction it looks up views for 120
 * ids, hands the needed ones to the MainScreenBinding constructor and marks itself as the binding
 * for the root view. The static viewIndexes table decides which slot of the lookup array each
 * found view lands in, and the private constructor reads those slots by number, so the two must
 * stay in step. The layout binds no variables or observables, so the dirty-flag methods only track
 * whether a bind pass is pending: invalidateAll() sets the flag and asks for a rebind, and
 * executeBindings() clears it.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Declared final, and its dirty-flag methods are final too, so the flag handling below is the only
 * one in play for this type.
 */
public final class PeriodSymptomsBinding extends MainScreenBinding {
    
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. Slot 0 is
     * kept for the root, so these slots run from 1 to 120. The constructor's literal indexes
     * depend on these numbers: moving an entry here without changing the matching cast below hands
     * the wrong view, or a view of the wrong type, to the superclass.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.titan.smartworld.R.id.guideline_v_50, 1);
        // For example, closeBtn is stored at slot 2, and bindings[2] is later cast to ImageButton
        // and passed to the superclass.
        viewIndexes.put(com.titan.smartworld.R.id.closeBtn, 2);
        viewIndexes.put(com.titan.smartworld.R.id.title_view, 3);
        viewIndexes.put(com.titan.smartworld.R.id.message_view, 4);
        viewIndexes.put(com.titan.smartworld.R.id.guideline_v_5, 5);
        viewIndexes.put(com.titan.smartworld.R.id.tv_start_date, 6);
        viewIndexes.put(com.titan.smartworld.R.id.date_text, 7);
        viewIndexes.put(com.titan.smartworld.R.id.tv_symptoms, 8);
        viewIndexes.put(com.titan.smartworld.R.id.previous_icon, 9);
        viewIndexes.put(com.titan.smartworld.R.id.next_icon, 10);
        viewIndexes.put(com.titan.smartworld.R.id.calendar, 11);
        viewIndexes.put(com.titan.smartworld.R.id.sv_symptoms, 12);
        viewIndexes.put(com.titan.smartworld.R.id.guide_line_v_10, 13);
        viewIndexes.put(com.titan.smartworld.R.id.guide_line_v_88, 14);
        viewIndexes.put(com.titan.smartworld.R.id.guide_line_v_80, 15);
        viewIndexes.put(com.titan.smartworld.R.id.rl_period_flow, 16);
        viewIndexes.put(com.titan.smartworld.R.id.tv_period_flow, 17);
        viewIndexes.put(com.titan.smartworld.R.id.cl_expand_period, 18);
        viewIndexes.put(com.titan.smartworld.R.id.cl_light_flow, 19);
        viewIndexes.put(com.titan.smartworld.R.id.iv_light_flow, 20);
        viewIndexes.put(com.titan.smartworld.R.id.tv_light_flow, 21);
        viewIndexes.put(com.titan.smartworld.R.id.cl_medium_flow, 22);
        viewIndexes.put(com.titan.smartworld.R.id.iv_medium_flow, 23);
        viewIndexes.put(com.titan.smartworld.R.id.tv_medium_flow, 24);
        viewIndexes.put(com.titan.smartworld.R.id.cl_heavy_flow, 25);
        viewIndexes.put(com.titan.smartworld.R.id.iv_heavy_flow, 26);
        viewIndexes.put(com.titan.smartworld.R.id.tv_heavy_flow, 27);
        viewIndexes.put(com.titan.smartworld.R.id.view_gray, 28);
        viewIndexes.put(com.titan.smartworld.R.id.cl_physical_signs, 29);
        viewIndexes.put(com.titan.smartworld.R.id.tv_physical_sign, 30);
        viewIndexes.put(com.titan.smartworld.R.id.cl_expand_physical_signs, 31);
        viewIndexes.put(com.titan.smartworld.R.id.cl_bloating, 32);
        viewIndexes.put(com.titan.smartworld.R.id.iv_bloating, 33);
        viewIndexes.put(com.titan.smartworld.R.id.tv_bloating, 34);
        viewIndexes.put(com.titan.smartworld.R.id.cl_tender_breast, 35);
        viewIndexes.put(com.titan.smartworld.R.id.iv_tender_breast, 36);
        viewIndexes.put(com.titan.smartworld.R.id.tv_tender_breast, 37);
        viewIndexes.put(com.titan.smartworld.R.id.cl_abdominal_cramps, 38);
        viewIndexes.put(com.titan.smartworld.R.id.iv_abdominal_cramps, 39);
        viewIndexes.put(com.titan.smartworld.R.id.tv_abdominal_cramps, 40);
        viewIndexes.put(com.titan.smartworld.R.id.cl_diarrhoea, 41);
        viewIndexes.put(com.titan.smartworld.R.id.iv_diarrhoea, 42);
        viewIndexes.put(com.titan.smartworld.R.id.tv_diarrhoea, 43);
        viewIndexes.put(com.titan.smartworld.R.id.cl_acne, 44);
        viewIndexes.put(com.titan.smartworld.R.id.iv_acne, 45);
        viewIndexes.put(com.titan.smartworld.R.id.tv_acne, 46);
        viewIndexes.put(com.titan.smartworld.R.id.cl_headaches, 47);
        viewIndexes.put(com.titan.smartworld.R.id.iv_headaches, 48);
        viewIndexes.put(com.titan.smartworld.R.id.tv_headaches, 49);
        viewIndexes.put(com.titan.smartworld.R.id.cl_constipation, 50);
        viewIndexes.put(com.titan.smartworld.R.id.iv_constipation, 51);
        viewIndexes.put(com.titan.smartworld.R.id.tv_constipation, 52);
        viewIndexes.put(com.titan.smartworld.R.id.cl_backpain, 53);
        viewIndexes.put(com.titan.smartworld.R.id.iv_backpain, 54);
        viewIndexes.put(com.titan.smartworld.R.id.tv_backpain, 55);
        viewIndexes.put(com.titan.smartworld.R.id.cl_legcramps, 56);
        viewIndexes.put(com.titan.smartworld.R.id.iv_legcramps, 57);
        viewIndexes.put(com.titan.smartworld.R.id.tv_legcramps, 58);
        viewIndexes.put(com.titan.smartworld.R.id.cl_tiredness, 59);
        viewIndexes.put(com.titan.smartworld.R.id.iv_tiredness, 60);
        viewIndexes.put(com.titan.smartworld.R.id.tv_tiredness, 61);
        viewIndexes.put(com.titan.smartworld.R.id.view_physical_sign, 62);
        viewIndexes.put(com.titan.smartworld.R.id.cl_moods, 63);
        viewIndexes.put(com.titan.smartworld.R.id.tv_mood, 64);
        viewIndexes.put(com.titan.smartworld.R.id.cl_expand_moods, 65);
        viewIndexes.put(com.titan.smartworld.R.id.cl_mood1, 66);
        viewIndexes.put(com.titan.smartworld.R.id.iv_mood1, 67);
        viewIndexes.put(com.titan.smartworld.R.id.tv_mood1, 68);
        viewIndexes.put(com.titan.smartworld.R.id.cl_mood2, 69);
        viewIndexes.put(com.titan.smartworld.R.id.iv_mood2, 70);
        viewIndexes.put(com.titan.smartworld.R.id.tv_mood2, 71);
        viewIndexes.put(com.titan.smartworld.R.id.cl_mood3, 72);
        viewIndexes.put(com.titan.smartworld.R.id.iv_mood3, 73);
        viewIndexes.put(com.titan.smartworld.R.id.tv_mood3, 74);
        viewIndexes.put(com.titan.smartworld.R.id.cl_mood4, 75);
        viewIndexes.put(com.titan.smartworld.R.id.iv_mood4, 76);
        viewIndexes.put(com.titan.smartworld.R.id.tv_mood4, 77);
        viewIndexes.put(com.titan.smartworld.R.id.cl_mood5, 78);
        viewIndexes.put(com.titan.smartworld.R.id.iv_mood5, 79);
        viewIndexes.put(com.titan.smartworld.R.id.tv_mood5, 80);
        viewIndexes.put(com.titan.smartworld.R.id.view_mood, 81);
        viewIndexes.put(com.titan.smartworld.R.id.cl_sexual_activity, 82);
        viewIndexes.put(com.titan.smartworld.R.id.tv_sexual_activity, 83);
        viewIndexes.put(com.titan.smartworld.R.id.cl_expand_sexual_activity, 84);
        viewIndexes.put(com.titan.smartworld.R.id.cl_protected_sex, 85);
        viewIndexes.put(com.titan.smartworld.R.id.iv_protected_sex, 86);
        viewIndexes.put(com.titan.smartworld.R.id.tv_protected_sex, 87);
        viewIndexes.put(com.titan.smartworld.R.id.cl_unprotected_sex, 88);
        viewIndexes.put(com.titan.smartworld.R.id.iv_unprotected_sex, 89);
        viewIndexes.put(com.titan.smartworld.R.id.tv_unprotected_sex, 90);
        viewIndexes.put(com.titan.smartworld.R.id.view_sexual_activity, 91);
        viewIndexes.put(com.titan.smartworld.R.id.cl_cervical_discharge, 92);
        viewIndexes.put(com.titan.smartworld.R.id.tv_cervical_discharge, 93);
        viewIndexes.put(com.titan.smartworld.R.id.cl_expand_discharge, 94);
        viewIndexes.put(com.titan.smartworld.R.id.cl_watery, 95);
        viewIndexes.put(com.titan.smartworld.R.id.iv_watery, 96);
        viewIndexes.put(com.titan.smartworld.R.id.tv_watery, 97);
        viewIndexes.put(com.titan.smartworld.R.id.cl_creamy, 98);
        viewIndexes.put(com.titan.smartworld.R.id.iv_creamy, 99);
        viewIndexes.put(com.titan.smartworld.R.id.tv_creamy, 100);
        viewIndexes.put(com.titan.smartworld.R.id.cl_sticky, 101);
        viewIndexes.put(com.titan.smartworld.R.id.iv_sticky, 102);
        viewIndexes.put(com.titan.smartworld.R.id.tv_sticky, 103);
        viewIndexes.put(com.titan.smartworld.R.id.cl_dry, 104);
        viewIndexes.put(com.titan.smartworld.R.id.iv_dry, 105);
        viewIndexes.put(com.titan.smartworld.R.id.tv_dry, 106);
        viewIndexes.put(com.titan.smartworld.R.id.cl_egg_white, 107);
        viewIndexes.put(com.titan.smartworld.R.id.iv_egg_white, 108);
        viewIndexes.put(com.titan.smartworld.R.id.tv_egg_white, 109);
        viewIndexes.put(com.titan.smartworld.R.id.cl_other, 110);
        viewIndexes.put(com.titan.smartworld.R.id.iv_other, 111);
        viewIndexes.put(com.titan.smartworld.R.id.tv_other, 112);
        viewIndexes.put(com.titan.smartworld.R.id.view_cervical_discharge, 113);
        viewIndexes.put(com.titan.smartworld.R.id.cl_medication, 114);
        viewIndexes.put(com.titan.smartworld.R.id.tv_medication, 115);
        viewIndexes.put(com.titan.smartworld.R.id.details_layout, 116);
        viewIndexes.put(com.titan.smartworld.R.id.et_medication, 117);
        viewIndexes.put(com.titan.smartworld.R.id.count_layout, 118);
        viewIndexes.put(com.titan.smartworld.R.id.count_view, 119);
        // btn_save takes the highest slot, 120, so the array is sized 121 and bindings[120] is the
        // first view passed to the superclass.
        viewIndexes.put(com.titan.smartworld.R.id.btn_save, 120);
    }
    
    // dirty flag
    public long mDirtyFlags = -1L;
    
    /**
     * Public entry point for an already inflated root. It builds the bindings array and delegates
     * to the private constructor, which does all the field setup.
     */
    public PeriodSymptomsBinding(
            DataBindingComponent bindingComponent, View root) {
        // 121 is the array length, one slot for each index from 0 to 120, and null means no
        // included layouts are mapped. Any id in viewIndexes that the layout lacks leaves its slot
        // null, and that null passes through the casts to the superclass unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 121, null, viewIndexes));
    }
    /**
     * Reads the views out of the array by fixed index. If a view's actual class does not match its
     * cast here, construction fails with ClassCastException; for example, a plain Button at slot
     * 120 would fail the MaterialButton cast.
     */
    private PeriodSymptomsBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order. That is why the
        // indexes jump around (120, then 38, 44, 53 and so on) instead of following the order of
        // viewIndexes.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[120]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[107]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[110]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[95]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[119]
            , (android.widget.EditText) bindings[117]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[108]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[97]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this object on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding(root) looks for it. This runs after the root's own tag at
        // slot 0 has been cleared.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // This comes last so every field is assigned before the flags are reset and requestRebind() runs.
        invalidateAll();
    }
    
    /**
     * Clears every dirty bit. This class binds no variables, so no view is written here. After
     * this call hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    public final void executeBindings() {
        // Uses the same monitor as hasPendingBindings() and invalidateAll(), so a clear made on one thread is seen by a read on
        // another.
        synchronized(this) {
                // All bits are dropped at once, so any pattern written into the public field,
                // including the starting -1, reads as 0 afterward.
                mDirtyFlags = 0x0L;
        }
    }
    
    /**
     * Reports true while any bit of mDirtyFlags is set. The field starts at -1 (all 64 bits set),
     * but the constructor's call to invalidateAll() leaves it at 1, so a new instance reports true until executeBindings()
     * runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the lock, so a change made by executeBindings() or invalidateAll() on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                // Any nonzero value counts, so both -1 and 1 report pending work; the bits are not
                // examined one by one.
                return true;
            }
        }
        // Reached only when the flag is 0. After construction, that means executeBindings() has
        // run and invalidateAll() has not run since.
        return false;
    }
    
    /**
     * Marks the binding stale and schedules a bind pass. The constructor calls it once, and it can
     * be called again to make executeBindings() run on the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only bit this class sets. The value replaces the field instead of being
            // OR-ed into it, so a prior -1 also becomes 1.
            mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so requestRebind() does not run while this object's lock is
        // held.
        requestRebind();
    }
    

  /**
   * The layout declares no variables, so every id is rejected with false and the value is ignored.
   * A caller that checks the result can tell the variable was not taken.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are registered, so no change notification can mark this binding dirty.
   * Returning false tells the base class nothing needs rebinding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Inflates dialog_my_cycle_logs through DataBindingUtil, which creates the binding for that
   * layout and returns it typed to the caller's target. The parent supplies layout parameters, and
   * the view is added to it only when attachToParent is true. If the binding created for that
   * layout is not a PeriodSymptomsBinding, the implicit cast at this return throws
   * ClassCastException.
   */
  public static PeriodSymptomsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_my_cycle_logs, parent, attachToParent);
  }
}
