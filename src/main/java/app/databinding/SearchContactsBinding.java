/*
 * Binds the favourite-contacts picker screen, which has no data variables. mapBindings fills 39
 * slots: the root at 0 and, by id, a back button, a title, a search card and box, a favourites
 * list, an alphabet column (a hash entry, 26 letter entries and a zero entry), a save button and
 * three guidelines. The constructor hands 34 of these to SearchContactsBindingBase and casts the
 * other five into locals. inflate builds the screen's layout through DataBindingUtil and returns
 * this binding.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchContactsBinding extends SearchContactsBindingBase {

    /**
     * Slot 7 is the hash entry, slots 8 to 33 are the letters a to z in order, and slot 34 is the
     * zero entry.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.back_button, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.textView3, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.cv_search, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.et_search, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.recycler_favourite_contacts, 5);
        VIEW_IDS.put(com.titan.smartworld.R.id.alphabets_view, 6);
        VIEW_IDS.put(com.titan.smartworld.R.id.hash, 7);
        VIEW_IDS.put(com.titan.smartworld.R.id.a, 8);
        VIEW_IDS.put(com.titan.smartworld.R.id.b, 9);
        VIEW_IDS.put(com.titan.smartworld.R.id.c, 10);
        VIEW_IDS.put(com.titan.smartworld.R.id.d, 11);
        VIEW_IDS.put(com.titan.smartworld.R.id.e, 12);
        VIEW_IDS.put(com.titan.smartworld.R.id.f, 13);
        VIEW_IDS.put(com.titan.smartworld.R.id.g, 14);
        VIEW_IDS.put(com.titan.smartworld.R.id.h, 15);
        VIEW_IDS.put(com.titan.smartworld.R.id.i, 16);
        VIEW_IDS.put(com.titan.smartworld.R.id.j, 17);
        VIEW_IDS.put(com.titan.smartworld.R.id.k, 18);
        VIEW_IDS.put(com.titan.smartworld.R.id.l, 19);
        VIEW_IDS.put(com.titan.smartworld.R.id.m, 20);
        VIEW_IDS.put(com.titan.smartworld.R.id.n, 21);
        VIEW_IDS.put(com.titan.smartworld.R.id.o, 22);
        VIEW_IDS.put(com.titan.smartworld.R.id.p, 23);
        VIEW_IDS.put(com.titan.smartworld.R.id.q, 24);
        VIEW_IDS.put(com.titan.smartworld.R.id.r, 25);
        VIEW_IDS.put(com.titan.smartworld.R.id.s, 26);
        VIEW_IDS.put(com.titan.smartworld.R.id.t, 27);
        VIEW_IDS.put(com.titan.smartworld.R.id.u, 28);
        VIEW_IDS.put(com.titan.smartworld.R.id.v, 29);
        VIEW_IDS.put(com.titan.smartworld.R.id.w, 30);
        VIEW_IDS.put(com.titan.smartworld.R.id.x, 31);
        VIEW_IDS.put(com.titan.smartworld.R.id.y, 32);
        VIEW_IDS.put(com.titan.smartworld.R.id.z, 33);
        VIEW_IDS.put(com.titan.smartworld.R.id.zero, 34);
        VIEW_IDS.put(com.titan.smartworld.R.id.btn_save, 35);
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_90, 36);
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_04, 37);
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_96, 38);
    }

    public SearchContactsBinding(DataBindingComponent bindingComponent, View root) {
        // 39 covers slots 0 to 38: the root plus the 38 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, VIEW_IDS));
    }

    private SearchContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SearchContactsBindingBase's parameter order, not slot order. For
        // example, the first is slot 8 (id a), the second is slot 6 (the alphabet column) and the
        // seventh is slot 0 (the root). Moving a slot here hands a view to the wrong field, or
        // fails the cast when the types differ.
        super(bindingComponent, root , (TextView) bindings[8], (LinearLayout) bindings[6], (TextView) bindings[9], (ImageView) bindings[1], (Button) bindings[35], (TextView) bindings[10], (ConstraintLayout) bindings[0], (TextView) bindings[11], (TextView) bindings[12], (EditText) bindings[4], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (RecyclerView) bindings[5], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34]);
        // Slots 2, 3, 36, 37 and 38 are cast here instead of being passed up; each cast still
        // fails with ClassCastException if the layout view has another type.
        CardView searchCard = (CardView) bindings[3];
        Guideline guidelineH90 = (Guideline) bindings[36];
        Guideline guidelineV04 = (Guideline) bindings[37];
        Guideline guidelineV96 = (Guideline) bindings[38];
        TextView titleView = (TextView) bindings[2];
        // rootLayout came from slot 0 through the super call; its tag is cleared once the views
        // are mapped.
        rootLayout.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit, and it stays set until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variable ids, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The result is typed through DataBindingUtil's generic return, so the given layout must be one
   * whose binding is this class, or the assignment fails with ClassCastException. attachToParent
   * decides whether the inflated root is added to parent.
   */
  public static SearchContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_select_favourite_contacts, parent, attachToParent);
  }
}
