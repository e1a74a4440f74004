/*
 * Binds a title string and a nullable notifications flag onto a header's text and icon. Each
 * setter stores its value, ORs its own bit into mDirtyFlags under the binding's lock and asks for
 * a rebind. executeBindings later takes and clears the flags in one locked step and updates only
 * the views whose inputs changed. Bit 1 is the title, bit 2 the flag, and bit 4, set by
 * invalidateAll, stands for every input.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public final class BandFacesBinding extends ProfileContentBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 4.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.back_button, 3);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.guideline_v_45, 4);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.line, 5);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.rvBandFaces, 6);
    }

    public BandFacesBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array: the highest slot used, 6, plus one. Slots 0 to 2
        // hold the views the private constructor casts directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private BandFacesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (ConstraintLayout) bindings[0],
                (ImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[2]);
        this.header.setTag(null);
        this.imageView.setTag(null);
        this.appsTitle.setTag(null);
        // Storing itself under the dataBinding tag lets DataBindingUtil.getBinding find this
        // object from the root view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Schedules the first full pass, so both the icon and the title are written before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one synchronized block means a setter that runs during the
            // pass sets its bit again and brings another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        Drawable iconDrawable = null;
        Boolean enabled = this.enabled;
        boolean isEnabled = false;
        boolean roundIcon = false;
        // Mask 6 covers bit 2 (the flag) and bit 4 (everything). safeUnbox turns a null flag into
        // false, so a null flag shows ic_watch_icon.
        if ((dirtyFlags & 6) != 0) {
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 6) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (isEnabled) {
                roundIcon = true;
            } else {
                roundIcon = false;
            }
            iconDrawable = AppCompatResources.getDrawable(this.imageView.getContext(), roundIcon
                    ? com.titan.smartworld.R.drawable.ic_watchface_round
                    : com.titan.smartworld.R.drawable.ic_watch_icon);
        }
        if ((dirtyFlags & 6) != 0) {
            // Example: setTitle alone leaves the flags at 1, and 1 & 6 is 0, so the icon keeps its
            // drawable and only the title below is written.
            this.imageView.setImageDrawable(iconDrawable);
        }
        if ((dirtyFlags & 5) != 0) {
            // Mask 5 covers bit 1 (the title) and bit 4. setNotificationsEnabled alone gives 2 & 5
            // = 0, so the text is left as it was.
            TextViewBindingAdapter.setText(this.appsTitle, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already selects every branch in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setNotificationsEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // notifyChange alerts observers of this binding object; requestRebind schedules
        // executeBindings rather than running it now.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted by id, so values reach this binding only through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Inflates fragment_view_all through DataBindingUtil, which returns the binding registered for
   * that layout, typed as this class.
   */
  public static BandFacesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_view_all, parent, attachToParent);
  }
}
