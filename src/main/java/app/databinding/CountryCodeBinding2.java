/*
 * Binds the country-code screen's inflated layout to typed view references, with no data
 * expressions. `mapBindings` fills a 32-slot array using the `viewIds` table, and the private
 * constructor casts each slot and hands the views to the parent class. The constructor then tags
 * the root with this binding and calls `invalidateAll`. Every later binding pass does nothing
 * except clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryCodeBinding2 extends CountryCodeBinding {
  public long mDirtyFlags = -1;

  /**
   * Maps each layout view id to its slot in the array that `mapBindings` fills. Slot 0 is the
   * root, slot 5 is `alphabets_view` (cast to `LinearLayout`), and slots 6 to 31 hold the
   * one-letter views a to z.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(com.titan.smartworld.R.id.back_button, 1);
    viewIds.put(com.titan.smartworld.R.id.country_code, 2);
    viewIds.put(com.titan.smartworld.R.id.search_bar, 3);
    viewIds.put(com.titan.smartworld.R.id.recycler_view, 4);
    viewIds.put(com.titan.smartworld.R.id.alphabets_view, 5);
    viewIds.put(com.titan.smartworld.R.id.a, 6);
    viewIds.put(com.titan.smartworld.R.id.b, 7);
    viewIds.put(com.titan.smartworld.R.id.c, 8);
    viewIds.put(com.titan.smartworld.R.id.d, 9);
    viewIds.put(com.titan.smartworld.R.id.e, 10);
    viewIds.put(com.titan.smartworld.R.id.f, 11);
    viewIds.put(com.titan.smartworld.R.id.g, 12);
    viewIds.put(com.titan.smartworld.R.id.h, 13);
    viewIds.put(com.titan.smartworld.R.id.i, 14);
    viewIds.put(com.titan.smartworld.R.id.j, 15);
    viewIds.put(com.titan.smartworld.R.id.k, 16);
    viewIds.put(com.titan.smartworld.R.id.l, 17);
    viewIds.put(com.titan.smartworld.R.id.m, 18);
    viewIds.put(com.titan.smartworld.R.id.n, 19);
    viewIds.put(com.titan.smartworld.R.id.o, 20);
    viewIds.put(com.titan.smartworld.R.id.p, 21);
    viewIds.put(com.titan.smartworld.R.id.q, 22);
    viewIds.put(com.titan.smartworld.R.id.r, 23);
    viewIds.put(com.titan.smartworld.R.id.s, 24);
    viewIds.put(com.titan.smartworld.R.id.t, 25);
    viewIds.put(com.titan.smartworld.R.id.u, 26);
    viewIds.put(com.titan.smartworld.R.id.v, 27);
    viewIds.put(com.titan.smartworld.R.id.w, 28);
    viewIds.put(com.titan.smartworld.R.id.x, 29);
    viewIds.put(com.titan.smartworld.R.id.y, 30);
    viewIds.put(com.titan.smartworld.R.id.z, 31);
  }

  public CountryCodeBinding2(DataBindingComponent bindingComponent, View view) {
    // 32 is the array length: slot 0 for the root plus the highest index, 31, in `viewIds`. Any
    // new id mapped past 31 needs this count raised too, or it has no slot.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 32, null, viewIds));
  }

  private CountryCodeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order; for example, the
    // first is slot 6 and the second is slot 5. Each cast must match the view's class in the
    // layout, or construction throws `ClassCastException`.
    super(bindingComponent, view, (TextView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[7],
        (ImageView) bindings[1], (TextView) bindings[8], (ConstraintLayout) bindings[0], (TextView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
        (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17],
        (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21],
        (TextView) bindings[22], (TextView) bindings[23], (RecyclerView) bindings[4], (TextView) bindings[24],
        (EditText) bindings[3], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27],
        (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31]);
    // Clears the tag left on the root view during inflation, so the view carries no leftover tag.
    rootLayout.setTag(null);
    // Stores this binding on the root view under `R.id.dataBinding`, so the binding can be found
    // again from that view.
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // Marks the binding dirty and schedules the first pass; until that pass runs,
    // `hasPendingBindings` returns true.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With no expressions to evaluate, the pass only resets the flag, which turns
      // `hasPendingBindings` false.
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
      // 1 is the only bit this class uses; any nonzero value means a pass is pending.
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
    // No observable fields are tracked, so no field change ever triggers a rebind.
    return false;
  }
}
