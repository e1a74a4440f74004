/*
 * Binds the favourite contacts screen from fragment_favourite_contacts. View ids map to slots in
 * the array that mapBindings fills. The constructor hands the back button, add-more and save
 * buttons, root ConstraintLayout, contact list and two message texts to ListScreenBinding. With no
 * variables or observed fields, dirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class FavouriteContactsBinding extends ListScreenBinding {
  /**
   * Thirteen ids take slots 1 to 13. Slot 0 is the root, so 14 slots are requested from
   * mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Read and written only inside synchronized(this) blocks in this class.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.back_button, 1);
    viewIdMap.put(R.id.textView3, 2);
    viewIdMap.put(R.id.tv_no_of_contacts_message, 3);
    viewIdMap.put(R.id.recycler_favourite_contacts, 4);
    viewIdMap.put(R.id.tv_delete_contacts_message, 5);
    viewIdMap.put(R.id.btn_add_more, 6);
    viewIdMap.put(R.id.btn_save, 7);
    viewIdMap.put(R.id.guideline_h_85, 8);
    viewIdMap.put(R.id.guideline_v_05, 9);
    viewIdMap.put(R.id.guideline_v_15, 10);
    viewIdMap.put(R.id.guideline_v_85, 11);
    viewIdMap.put(R.id.guideline_v_89, 12);
    viewIdMap.put(R.id.guideline_v_95, 13);
  }

  public FavouriteContactsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private FavouriteContactsBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // Order is back button (1), add more (6), save (7), root (0), list (4), delete message (5),
    // count message (3). The two Buttons and the two TextViews share types, so swapping within a
    // pair would not fail a cast.
    super(bindingComponent, root, (ImageView) binds[1],
        (Button) binds[6],
        (Button) binds[7],
        (ConstraintLayout) binds[0],
        (RecyclerView) binds[4],
        (TextView) binds[5],
        (TextView) binds[3]);
    Guideline guidelineH85 = (Guideline) binds[8];
    Guideline guidelineV05 = (Guideline) binds[9];
    Guideline guidelineV15 = (Guideline) binds[10];
    Guideline guidelineV85 = (Guideline) binds[11];
    Guideline guidelineV89 = (Guideline) binds[12];
    Guideline guidelineV95 = (Guideline) binds[13];
    TextView textView3 = (TextView) binds[2];
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x1, and hasPendingBindings() stays true until executeBindings() resets the flags.
      dirtyFlags = 0x1L;
    }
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

  /**
   * With attachToParent false, the parent only supplies layout parameters and the caller adds the
   * returned root.
   */
  public static FavouriteContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_contacts, parent, attachToParent);
  }
}
