/*
 * Binds a file upload screen layout that has no variables. The constructor maps seventeen slots
 * and casts slot 0 to the root LinearLayout for LinearBinding. It then clears the root's layout
 * tag, stores this binding on the root and schedules one pass. The other sixteen views are only
 * found by id; nothing in this binding writes to their text or progress, and executeBindings just
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class FileUploadBinding extends LinearBinding {

    /**
     * Sixteen ids map to slots 1 to 16. Each slot number must stay below the 17 passed to
     * mapBindings, or filling the array goes out of bounds.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.file_name, 4);
        sViewsWithIds.put(R.id.file_type, 5);
        sViewsWithIds.put(R.id.file_scope, 6);
        sViewsWithIds.put(R.id.firmware_version, 7);
        sViewsWithIds.put(R.id.file_size, 8);
        sViewsWithIds.put(R.id.file_status, 9);
        sViewsWithIds.put(R.id.action_select_file, 10);
        sViewsWithIds.put(R.id.action_upload, 11);
        sViewsWithIds.put(R.id.progressbar_file, 12);
        sViewsWithIds.put(R.id.textviewUploading, 13);
        sViewsWithIds.put(R.id.textviewProgress, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.live_data, 16);
    }

    /**
     * Every bit starts set, so a pass is pending even before invalidateAll replaces the value with
     * 0x1.
     */
    public long dirtyFlags = -1;

    public FileUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (LinearLayout) mapBindings(bindingComponent, root, 17, null, sViewsWithIds)[0]);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Only the flag is reset; no view receives a value.
        synchronized (this) {
            dirtyFlags = 0;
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
