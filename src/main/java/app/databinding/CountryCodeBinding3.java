/*
 * Binds the country-code layout's views to fields by resource id and binds no variables. The
 * public constructor has mapBindings walk the root once into a 32-slot array. The private
 * constructor then casts slots into the superclass fields, tags the root with this binding and
 * calls invalidateAll(). After that, mDirtyFlags is the only state: invalidateAll() sets it to 1
 * and asks for a rebind, executeBindings() zeroes it, and hasPendingBindings() reports whether it
 * is non-zero.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryCodeBinding3 extends LanguageBinding {
  /**
   * Maps each layout view id to its slot in the bindings array. Slots start at 1 because slot 0
   * holds the root view.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * All bits set. Java runs this initializer after super returns, and invalidateAll() at the end of the
   * constructor then narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(com.titan.smartworld.R.id.back_button, 1);
    VIEW_IDS.put(com.titan.smartworld.R.id.country_code, 2);
    VIEW_IDS.put(com.titan.smartworld.R.id.search_bar, 3);
    VIEW_IDS.put(com.titan.smartworld.R.id.recycler_view, 4);
    VIEW_IDS.put(com.titan.smartworld.R.id.alphabets_view, 5);
    VIEW_IDS.put(com.titan.smartworld.R.id.a, 6);
    VIEW_IDS.put(com.titan.smartworld.R.id.b, 7);
    VIEW_IDS.put(com.titan.smartworld.R.id.c, 8);
    VIEW_IDS.put(com.titan.smartworld.R.id.d, 9);
    VIEW_IDS.put(com.titan.smartworld.R.id.e, 10);
    VIEW_IDS.put(com.titan.smartworld.R.id.f, 11);
    VIEW_IDS.put(com.titan.smartworld.R.id.g, 12);
    VIEW_IDS.put(com.titan.smartworld.R.id.h, 13);
    VIEW_IDS.put(com.titan.smartworld.R.id.i, 14);
    VIEW_IDS.put(com.titan.smartworld.R.id.j, 15);
    VIEW_IDS.put(com.titan.smartworld.R.id.k, 16);
    VIEW_IDS.put(com.titan.smartworld.R.id.l, 17);
    VIEW_IDS.put(com.titan.smartworld.R.id.m, 18);
    VIEW_IDS.put(com.titan.smartworld.R.id.n, 19);
    VIEW_IDS.put(com.titan.smartworld.R.id.o, 20);
    VIEW_IDS.put(com.titan.smartworld.R.id.p, 21);
    VIEW_IDS.put(com.titan.smartworld.R.id.q, 22);
    VIEW_IDS.put(com.titan.smartworld.R.id.r, 23);
    VIEW_IDS.put(com.titan.smartworld.R.id.s, 24);
    VIEW_IDS.put(com.titan.smartworld.R.id.t, 25);
    VIEW_IDS.put(com.titan.smartworld.R.id.u, 26);
    VIEW_IDS.put(com.titan.smartworld.R.id.v, 27);
    VIEW_IDS.put(com.titan.smartworld.R.id.w, 28);
    VIEW_IDS.put(com.titan.smartworld.R.id.x, 29);
    VIEW_IDS.put(com.titan.smartworld.R.id.y, 30);
    VIEW_IDS.put(com.titan.smartworld.R.id.z, 31);
  }

  public CountryCodeBinding3(DataBindingComponent bindingComponent, View root) {
    // The array size must be one above the highest slot in VIEW_IDS. With ids in slots 1 to 31 and
    // the root at 0, 32 is the smallest size that fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout's root.
  private CountryCodeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass expects, so a layout whose view at that id has
    // another type throws ClassCastException here. Arguments follow the superclass's parameter
    // order, not slot order: slot 6 comes first and the root, slot 0, is sixth.
    super(bindingComponent, root, (TextView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[7], (ImageView) bindings[1], (TextView) bindings[8], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (RecyclerView) bindings[4], (TextView) bindings[24], (EditText) bindings[3], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31]);
    // Clears the view tag of the superclass's rootLayout field; the binding itself is kept under
    // the separate dataBinding key on the next line.
    this.rootLayout.setTag(null);
    // Stores this binding on the root under the library's dataBinding tag key, which is where a
    // view's binding is looked up later.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // Runs last, so every field is set before a rebind can be requested. It leaves mDirtyFlags at
    // 1.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Nothing to bind; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the flag write is guarded; requestRebind() below is called after the lock is released.
      mDirtyFlags = 0x1L;
    }
    // Schedules the library's rebind pass, which ends in executeBindings() clearing the flags.
    // Right after construction the flags are 1, so hasPendingBindings() stays true until that pass
    // runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or any invalidateAll() call until executeBindings() clears the flags. The lock makes writes
      // made on other threads visible.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted, so every call returns false, the library's signal that this
    // layout does not use the variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so no field change ever triggers a rebind.
    return false;
  }
}
