package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R.ViewIds;

public final class FavouriteContactsBinding extends ListScreenBinding {
  /**
   * Thirteen ids take slots 1 to 13; slot 0 holds the root ConstraintLayout passed to the base
   * binding.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.back_button, 1);
    viewIdMap.put(ViewIds.textView3, 2);
    viewIdMap.put(ViewIds.tv_no_of_contacts_message, 3);
    viewIdMap.put(ViewIds.recycler_favourite_contacts, 4);
    viewIdMap.put(ViewIds.tv_delete_contacts_message, 5);
    viewIdMap.put(ViewIds.btn_add_more, 6);
    viewIdMap.put(ViewIds.btn_save, 7);
    viewIdMap.put(ViewIds.guideline_h_85, 8);
    viewIdMap.put(ViewIds.guideline_v_05, 9);
    viewIdMap.put(ViewIds.guideline_v_15, 10);
    viewIdMap.put(ViewIds.guideline_v_85, 11);
    viewIdMap.put(ViewIds.guideline_v_89, 12);
    viewIdMap.put(ViewIds.guideline_v_95, 13);
  }

  public FavouriteContactsBinding(c_2 bindingComponent, View root) {
    // Fourteen slots: thirteen mapped ids plus the root.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 14, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private FavouriteContactsBinding(c_2 bindingComponent, View root, Object[] binds) {
    // Arguments follow the base constructor's order: back button, add-more button, save button,
    // root layout, list, delete message, count message. The two Buttons share a type, so swapping
    // slots 6 and 7 would not fail at cast time.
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
    root.setTag(ViewIds.dataBinding, this);
    g();
  }

  @Override
  public final void c() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void g() {
    synchronized(this) {
      // Sets only bit 0x1, and e() stays true until c() resets the flags.
      dirtyFlags = 0x1L;
    }
    k();
  }
}
