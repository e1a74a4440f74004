/*
 * Binds the height-entry screen, whose root is a MotionLayout: mapBindings finds nineteen views by
 * id, and the constructor passes eight of them to the superclass while the guidelines, image
 * views, inner layout and spacer are cast only to locals. Nothing is bound from data, so
 * executeBindings only clears the flag that invalidateAll sets to 1, and hasPendingBindings
 * reports whether that flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.TwoPickerView;

public final class HeightInputBinding extends TwoPickerDialogBinding {
    /**
     * Slot numbers for each view id run from 1 to 19; the root takes slot 0, so mapBindings is
     * asked for 20 slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.guideline_h_16, 1);
        viewsWithIds.put(R.id.guideline_h_14, 2);
        viewsWithIds.put(R.id.guideline_h_32, 3);
        viewsWithIds.put(R.id.guideline_h_60, 4);
        viewsWithIds.put(R.id.guideline_h_70, 5);
        viewsWithIds.put(R.id.guideline_v_50, 6);
        viewsWithIds.put(R.id.back_button, 7);
        viewsWithIds.put(R.id.text_height, 8);
        viewsWithIds.put(R.id.height_background, 9);
        viewsWithIds.put(R.id.height, 10);
        viewsWithIds.put(R.id.height_layout, 11);
        viewsWithIds.put(R.id.guideline_m_v_50, 12);
        viewsWithIds.put(R.id.height_input, 13);
        viewsWithIds.put(R.id.space, 14);
        viewsWithIds.put(R.id.system_type, 15);
        viewsWithIds.put(R.id.picker, 16);
        viewsWithIds.put(R.id.error, 17);
        viewsWithIds.put(R.id.continue_button, 18);
        viewsWithIds.put(R.id.guideline_h_94, 19);
    }

    public HeightInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewsWithIds));
    }

    private HeightInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only eight views reach the superclass, in its parameter order: back button, root,
        // continue button, height label (the title), height input, picker, system type and error. Error,
        // system type and label are all TextViews, so swapping their slots compiles but wires the
        // wrong view.
        super(bindingComponent, root, (ImageView) bindings[7], (MotionLayout) bindings[0], (MaterialButton) bindings[18], (TextView) bindings[8], (EditText) bindings[13], (TwoPickerView) bindings[16], (TextView) bindings[15], (TextView) bindings[17]);
        // -1 is replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        // Each of these casts throws ClassCastException if the view at that slot has another type;
        // for example, if R.id.height in slot 10 were not an ImageView, construction would fail
        // here.
        Guideline guidelineH16 = (Guideline) bindings[1];
        Guideline guidelineH14 = (Guideline) bindings[2];
        Guideline guidelineH32 = (Guideline) bindings[3];
        Guideline guidelineH60 = (Guideline) bindings[4];
        Guideline guidelineH70 = (Guideline) bindings[5];
        Guideline guidelineH94 = (Guideline) bindings[19];
        Guideline guidelineMV50 = (Guideline) bindings[12];
        Guideline guidelineV50 = (Guideline) bindings[6];
        ImageView heightView = (ImageView) bindings[10];
        ImageView heightBackground = (ImageView) bindings[9];
        ConstraintLayout heightLayout = (ConstraintLayout) bindings[11];
        // space is cast only to View, so any widget type fits that slot.
        View space = (View) bindings[14];
        // Clears the tag on motionLayout, then stores this binding on the root under
        // R.id.dataBinding so it can be found from the view.
        this.motionLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is enough: any non-zero value counts as pending, and executeBindings resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
