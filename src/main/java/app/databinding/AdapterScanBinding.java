/*
 * Binds one language row: a Language item supplies the name text, the flag drawable and a selected
 * state that picks the text colour. setItem stores the item, sets dirty bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock, then rewrites all three view properties when either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.adapters.Language;
import app.sync2.AppHelpersKt;

public final class AdapterScanBinding extends SettingsItemBinding {
    public long dirtyFlags;

    public AdapterScanBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots with no id map: slot 0 is the root ConstraintLayout, slot 1 a TextView and
        // slot 2 an ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AdapterScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings2) {
        super(bindingComponent, root, (ConstraintLayout) bindings2[0], (ImageView) bindings2[2], (TextView) bindings2[1]);
        this.dirtyFlags = -1;
        this.constraintLayout.setTag(null);
        this.flag.setTag(null);
        this.name.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        boolean z;
        Drawable drawable;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setItem that arrives during
            // binding sets a fresh bit and schedules another pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Language value = this.item;
        String str = null;
        Drawable drawable2 = null;
        long dirtyFlags3 = dirtyFlags2 & 3;
        if (dirtyFlags3 != 0) {
            // A null item leaves name and flag null and selected false, so the row shows no text,
            // no flag background and the colorOnSecondary colour.
            if (value != null) {
                str = value.name;
                z = value.selected;
                drawable = value.flag;
            } else {
                z = false;
                drawable = null;
            }
            drawable2 = drawable;
        } else {
            z = false;
        }
        if (dirtyFlags3 != 0) {
            this.flag.setBackground(drawable2);
            TextViewBindingAdapter.setText(this.name, str);
            TextView name = this.name;
            Context context = name.getContext();
            // Selected rows pass colorOnPrimary to resolveThemeAttribute and others
            // colorOnSecondary; e.g. after invalidateAll with no item, flags are 2, 2 & 3 is
            // non-zero, and the name gets the colorOnSecondary value.
            name.setTextColor(AppHelpersKt.resolveThemeAttribute(context, z ? R.attr.colorOnPrimary : R.attr.colorOnSecondary));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setItem(Language language) {
        this.item = language;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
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
}
