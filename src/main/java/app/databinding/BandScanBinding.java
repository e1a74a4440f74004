/*
 * Binds the band-scanning camera screen's layout. The static table maps each view id to an array
 * slot, mapBindings fills an array of views by that table, and the private constructor passes the
 * camera preview, band_info image, search_manual button and root layout to the parent binding. No
 * variables or observed fields are bound, so the flag methods only record, under the instance
 * lock, whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class BandScanBinding extends CameraPreviewBinding {

    /**
     * Slot numbers here must match the indices the private constructor reads. Slot 0 is the root,
     * so a new view would take slot 10 and the size passed to mapBindings would become 11.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.previewView, 1);
        viewIdMap.put(R.id.guideline_v_08, 2);
        viewIdMap.put(R.id.guideline_v_92, 3);
        viewIdMap.put(R.id.guideline_h_96, 4);
        viewIdMap.put(R.id.close_button, 5);
        viewIdMap.put(R.id.scan_band, 6);
        viewIdMap.put(R.id.bands_near_you, 7);
        viewIdMap.put(R.id.band_info, 8);
        viewIdMap.put(R.id.search_manual, 9);
    }

    public BandScanBinding(DataBindingComponent bindingComponent, View root) {
        // The size 10 covers slots 1 to 9 from viewIdMap plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private BandScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout holds another view type under that id.
        super(bindingComponent, root, (ImageView) bindings[8], (ConstraintLayout) bindings[0], (PreviewView) bindings[1],
                (MaterialButton) bindings[9]);
        TextView bandsNearYou = (TextView) bindings[7];
        ImageView closeButton = (ImageView) bindings[5];
        Guideline guidelineH96 = (Guideline) bindings[4];
        Guideline guidelineV08 = (Guideline) bindings[2];
        Guideline guidelineV92 = (Guideline) bindings[3];
        TextView scanBand = (TextView) bindings[6];
        // Clears the tag the layout used to mark its root for mapBindings, once the views have
        // been collected.
        rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * No view takes a bound value, so a rebind only resets the flags to zero.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  /**
   * The layout declares no variables, so every id is reported as not handled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
