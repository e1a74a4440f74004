/*
 * Binds one contact row with nothing bound from data. Its section header, picture, initial letter
 * and name views are found by id and passed to ProfileHeaderBinding. The constructor maps nine
 * slots, hands six of the views up, clears the root frame's tag, registers itself on the root and
 * requests a rebind. executeBindings() only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public final class ContactItemBinding
  extends ProfileHeaderBinding
{
  /**
   * Gives each of the eight ids its slot, 1 through 8; slot 0 is kept for the root FrameLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * All bits are set at start, so hasPendingBindings() stays true until executeBindings() runs.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.id.tv_section_header, 1);
    viewIdMap.put(com.titan.smartworld.R.id.cl_contact_item_view, 2);
    viewIdMap.put(com.titan.smartworld.R.id.fl_contact_picture, 3);
    viewIdMap.put(com.titan.smartworld.R.id.civ_contact_picture, 4);
    viewIdMap.put(com.titan.smartworld.R.id.tv_first_letter, 5);
    viewIdMap.put(com.titan.smartworld.R.id.tv_contact_name, 6);
    viewIdMap.put(com.titan.smartworld.R.id.ll_contact_views, 7);
    viewIdMap.put(com.titan.smartworld.R.id.guideline_v_55, 8);
  }
  
  public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the ids fill slots 1 to 8 from viewIdMap, and the root fills slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    // The arguments follow ProfileHeaderBinding's parameter order, not slot order. For example,
    // the picture from slot 4 comes first and the header from slot 1 comes last.
    super(bindingComponent, root, (CircleImageView)views[4], (ConstraintLayout)views[2], (LinearLayout)views[7], (TextView)views[6], (TextView)views[5], (TextView)views[1]);
    CircleImageView contactPicture = (CircleImageView)views[4];
    ConstraintLayout itemLayout = (ConstraintLayout)views[2];
    FrameLayout pictureFrame = (FrameLayout)views[3];
    Guideline guideline = (Guideline)views[8];
    ((FrameLayout)views[0]).setTag(null);
    // Registers this binding on the root under the dataBinding id so the library can find it from
    // that view.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // There are no expressions to evaluate, so a rebind only resets the flags.
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  /**
   * Sets only bit 0, discarding any other bits, then calls requestRebind().
   */
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since the row declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so a field change never asks for a rebind.
    return false;
  }
}
