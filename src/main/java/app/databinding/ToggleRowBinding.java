/*
 * Binds an AppInfo into a row with a switch and a label. setState stores it and sets bit 1.
 * executeBindings then sets the switch and fades the label according to the blocked flag. The row
 * is mapped with no id map, so all three views come from binding tags, and the constructor clears
 * each tag afterwards.
 */
package app.databinding;

import android.os.Build;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.AppInfo;
import com.titan.smartworld.R;

public final class ToggleRowBinding extends ToggleSwitchBinding {
    public long dirtyFlags = -1L;

    public ToggleRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (Switch) objArr[1],
                (ConstraintLayout) objArr[0],
                (TextView) objArr[2]);
        super.toggle.setTag(null);
        super.rootLayout.setTag(null);
        super.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public final void executeBindings() {
        float alpha;
        boolean blocked;
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppInfo info = super.state;
        if ((j2 & 3) != 0) {
            // A null info counts as not blocked.
            blocked = info != null && info.blocked;
            if ((j2 & 3) != 0) {
                if (blocked) {
                    j2 |= 8 | 32;
                } else {
                    j2 |= 4 | 16;
                }
            }
            // A blocked row shows the label at half opacity. An unblocked row, or one with no
            // info, shows it fully opaque.
            if (blocked) {
                alpha = 0.5f;
            } else {
                alpha = 1.0f;
            }
            // The switch shows the inverse of blocked. info.blocked true gives an unchecked
            // switch, and false or null gives a checked one.
            blocked = !blocked;
        } else {
            alpha = 0.0f;
            blocked = false;
        }
        if ((j2 & 3) != 0) {
            // Compared first, so a switch already in the bound state is left untouched, for
            // example after the user tapped it.
            if (super.toggle.isChecked() != blocked) {
                super.toggle.setChecked(blocked);
            }
            // View.setAlpha exists from API 11 on, hence the version check.
            if (Build.VERSION.SDK_INT >= 11) {
                super.labelText.setAlpha(alpha);
            }
        }
    }

    @Override
    public final void setState(AppInfo info) {
        super.state = info;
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
