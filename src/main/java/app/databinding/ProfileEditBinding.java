/*
 * Binds the profile-editing layout without data expressions. `mapBindings` locates 17 id-mapped
 * views, but only the root reaches `SimpleConstraintBinding`, so the other views are found during
 * mapping and then dropped. Binding passes only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProfileEditBinding extends SimpleConstraintBinding {
  public long mDirtyFlags = -1;

  /**
   * Slots 1 to 17; slot 0 is the root. None of these slots is read after mapping.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(com.titan.smartworld.R.id.guideline_h_12, 1);
    viewIds.put(com.titan.smartworld.R.id.guideline_h_25, 2);
    viewIds.put(com.titan.smartworld.R.id.guideline_h_33, 3);
    viewIds.put(com.titan.smartworld.R.id.guideline_h_38, 4);
    viewIds.put(com.titan.smartworld.R.id.guideline_h_42, 5);
    viewIds.put(com.titan.smartworld.R.id.guideline_h_82, 6);
    viewIds.put(com.titan.smartworld.R.id.guideline_h_92, 7);
    viewIds.put(com.titan.smartworld.R.id.guideline_v_12, 8);
    viewIds.put(com.titan.smartworld.R.id.guideline_v_17, 9);
    viewIds.put(com.titan.smartworld.R.id.guideline_v_82, 10);
    viewIds.put(com.titan.smartworld.R.id.back_button, 11);
    viewIds.put(com.titan.smartworld.R.id.profile_picture, 12);
    viewIds.put(com.titan.smartworld.R.id.username, 13);
    viewIds.put(com.titan.smartworld.R.id.text_edit_profile, 14);
    viewIds.put(com.titan.smartworld.R.id.profile_background, 15);
    viewIds.put(com.titan.smartworld.R.id.rv_user_details, 16);
    viewIds.put(com.titan.smartworld.R.id.save_changes_button, 17);
  }

  public ProfileEditBinding(DataBindingComponent bindingComponent, View view) {
    // 18 covers slot 0 for the root plus the highest index, 17; any id mapped past 17 needs this
    // count raised.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 18, null, viewIds));
  }

  private ProfileEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Only slot 0 is kept; other views must be looked up from the root if needed.
    super(bindingComponent, view, (ConstraintLayout) bindings[0]);
    rootLayout.setTag(null);
    // Stores this binding on the root view so it can be found from that view.
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // Sets the flag and schedules one pass, which only resets it.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable by id: every call reports the variable as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
