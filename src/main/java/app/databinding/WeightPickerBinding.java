/*
 * Binds the weight entry layout. The id table fills the slots of a 20-entry mapBindings array, and
 * eight of those views go to TwoPickerBinding. Beyond that the binding keeps only a dirty flag,
 * since it has no variables to push into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.TwoPickerView;

public final class WeightPickerBinding extends TwoPickerBinding {
    /**
     * Slot 0 is the root; each listed id takes one of slots 1 to 19, including guidelines and
     * spacers that are mapped but not handed to the superclass.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();


    static {
        VIEWS_WITH_IDS.put(R.id.guideline_h_14, 1);
        VIEWS_WITH_IDS.put(R.id.guideline_h_16, 2);
        VIEWS_WITH_IDS.put(R.id.guideline_h_32, 3);
        VIEWS_WITH_IDS.put(R.id.guideline_h_60, 4);
        VIEWS_WITH_IDS.put(R.id.guideline_h_70, 5);
        VIEWS_WITH_IDS.put(R.id.guideline_v_50, 6);
        VIEWS_WITH_IDS.put(R.id.back_button, 7);
        VIEWS_WITH_IDS.put(R.id.text_weight, 8);
        VIEWS_WITH_IDS.put(R.id.weight_background, 9);
        VIEWS_WITH_IDS.put(R.id.weight, 10);
        VIEWS_WITH_IDS.put(R.id.weight_layout, 11);
        VIEWS_WITH_IDS.put(R.id.weight_input, 12);
        VIEWS_WITH_IDS.put(R.id.guideline_m_v_50, 13);
        VIEWS_WITH_IDS.put(R.id.space, 14);
        VIEWS_WITH_IDS.put(R.id.system_type, 15);
        VIEWS_WITH_IDS.put(R.id.picker, 16);
        VIEWS_WITH_IDS.put(R.id.error, 17);
        VIEWS_WITH_IDS.put(R.id.continue_button, 18);
        VIEWS_WITH_IDS.put(R.id.guideline_h_94, 19);
    }

    /**
     * All bits stay set until invalidateAll lowers the value to 1; executeBindings only clears it
     * to 0, so hasPendingBindings is true only between an invalidate and the next pass.
     */
    public long pendingFlags = -1L;

    public WeightPickerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 20, null, VIEWS_WITH_IDS));
    }

    /**
     * After the superclass takes the views, the binding tag on motionLayout is cleared, and the
     * root stores this binding under R.id.dataBinding, where DataBindingUtil.getBinding looks it
     * up.
     */
    private WeightPickerBinding(DataBindingComponent component, View root, Object[] os) {
        super(component, root, (ImageView) os[7], (MotionLayout) os[0],
                (MaterialButton) os[18], (TextView) os[17],
                (TwoPickerView) os[16],(TextView) os[15], (TextView) os[8], (EditText) os[12]);
        motionLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { pendingFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return pendingFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { pendingFlags = 1L; }
        requestRebind();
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
