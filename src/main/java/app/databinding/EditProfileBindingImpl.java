/*
 * Binds a profile-editing screen. The name string set through setName is written into emailView,
 * while the back button, picture, list, save button and two edit icons are only looked up. setName
 * stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags and rewrites the text when either bit is set.
 * inflate builds the binding from the fragment_edit_profile layout.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.CircleImageView;


public final class EditProfileBindingImpl extends ProfileBinding {

    /**
     * Slots 2 to 12 come from these view ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_05, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_95, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_05, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_94, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.profile_picture, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.text_edit_profile, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.recycle_view, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.save_changes_button, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.edit_name, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.edit_email, 12);
    }

    // hold the view objects
    public long dirtyFlags = -1L;
    /** The pencils beside the name and the email: each opens its edit screen. */
    public final ImageView editName;
    public final ImageView editEmail;

    public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold indices 0 through 12. Slot 1, nameView, comes from the layout's binding
        // tag, not sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[6], //ivBack
                (ConstraintLayout) bindings[0], //root
                (CircleImageView) bindings[7], //profilePicture
                (RecyclerView) bindings[9], //recycleView
                (MaterialButton) bindings[10], //saveChangesButton
                (TextView) bindings[1] //nametext
        );
        // Slots 11 and 12 are not passed to the superclass, so they are kept as fields here.
        this.editName = (ImageView) bindings[11];
        this.editEmail = (ImageView) bindings[12];
        // Clears the tags that mapBindings has already read.
        this.rootLayout.setTag(null);
        this.emailView.setTag(null);
        // Stores this binding on its root view under the dataBinding key, so the binding can be
        // looked up from that view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // object to each variable
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step lets a setName call that runs during this
            // pass flag the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The name is read once, so the whole pass works with a single value.
        java.lang.String hasImageUrl = this.name;

        // Either bit of 0x3, a new name or an invalidate, writes the name into emailView.
        boolean hasArticle = (dirtyFlags & 0x3L) != 0;
        if (hasArticle) {
            // update view from values
            TextViewBindingAdapter.setText(this.emailView, hasImageUrl);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so a full invalidate rewrites the text even if setName
            // was never called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setName(@Nullable java.lang.String name) {
        // The field is written before the bit is set, so a rebind that sees 0x1 reads this name.
        this.name = name;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; callers must use setName.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never trigger a rebind; a new name shows only after setName or invalidateAll.
    return false;
  }

  public static EditProfileBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate takes its generic return type from this method's declared type.
    // attachToParent decides whether the new view is added to parent.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, parent, attachToParent);
  }
}
