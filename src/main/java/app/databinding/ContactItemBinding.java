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
   * Ids fill slots 1 to 8 of a 9-slot array. Slot 0 is the root, which the constructor casts as a
   * FrameLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * All bits are set at start, so e() stays true until c() runs.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.ViewIds.tv_section_header, 1);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.cl_contact_item_view, 2);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.fl_contact_picture, 3);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.civ_contact_picture, 4);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.tv_first_letter, 5);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.tv_contact_name, 6);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.ll_contact_views, 7);
    viewIdMap.put(com.titan.smartworld.R.ViewIds.guideline_v_55, 8);
  }
  
  public ContactItemBinding(DataBindingComponent bindingComponent, View root)
  {
    Object[] views = ViewDataBinding.j(bindingComponent, root, 9, viewIdMap);
    CircleImageView contactPicture = (CircleImageView)views[4];
    ConstraintLayout itemLayout = (ConstraintLayout)views[2];
    FrameLayout pictureFrame = (FrameLayout)views[3];
    Guideline guideline = (Guideline)views[8];
    // Argument order must match the slots in viewIdMap. For example, tv_section_header from slot 1
    // goes last.
    super(bindingComponent, root, contactPicture, itemLayout, (LinearLayout)views[7], (TextView)views[6], (TextView)views[5], (TextView)views[1]);
    ((FrameLayout)views[0]).setTag(null);
    root.setTag(com.titan.smartworld.R.ViewIds.dataBinding, this);
    g();
  }
  
  @Override
  public final void c()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean e()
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
   * Sets only bit 0, discarding any other bits, then calls k().
   */
  @Override
  public final void g()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    k();
  }
}
