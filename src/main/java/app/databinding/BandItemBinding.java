/*
 * Binds one list row: a SupportedBand view model feeds the icon image and its content description,
 * a WearableDevice item feeds three text views, and a selected flag picks the background drawable
 * of the divider view. Each setter stores its value, sets one dirty bit (1 model, 2 item, 4
 * selected) and requests a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the view groups whose bits are set. invalidateAll sets bit 8, which every
 * group's mask includes, so the constructor's call forces a full first bind.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.SupportedBand;
import app.sync2.WearableDevice;
import com.titan.smartworld.R;

/**
 * Binds a supported band, a wearable device and the selection state to the item views.
 */
public final class BandItemBinding extends DetailBinding2 {
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
   * bind runs; every read and write of it is done while holding this object's monitor.
   */
  public long dirtyFlags = -1L;

  public BandItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills six slots from the tagged views under root. The private constructor casts
    // each slot to its view type, so a layout whose tagged views differ in type fails with
    // ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private BandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[1]);

    // Clears the tags that mapBindings used to locate these views.
    this.iconView.setTag(null);
    this.container.setTag(null);

    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    this.dividerView.setTag(null);

    // Storing the binding under R.id.dataBinding lets data binding look it up again from the root
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags inside the lock means a setter called during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SupportedBand model = viewModel;
    String iconViewContentDescription = null;
    String titleViewText = null;
    String subtitleViewText = null;
    String valueViewText = null;
    android.graphics.drawable.Drawable iconViewDrawable = null;
    WearableDevice item = this.item;
    boolean selected = this.selected;
    android.graphics.drawable.Drawable backgroundViewBackground = null;

    // Mask 9 is bit 1 (view model) or bit 8 (invalidateAll). With a null model, the icon's
    // description and drawable are bound as null, which clears them.
    if ((dirtyFlags & 9) != 0) {
      if (model != null) {
        iconViewContentDescription = model.name;
        iconViewDrawable = model.drawable;
      }
    }
    // Example: after only setItem the flags are 2, so 2 & 10 is nonzero while 2 & 9 and 2 & 12 are
    // zero, and only the three texts are rebound.
    if ((dirtyFlags & 10) != 0) {
      String productName = null;
      String macAddress = null;
      if (item != null) {
        macAddress = item.macAddress;
        subtitleViewText = item.bandDisplayName;
        productName = item.productName;
      }
      // String.valueOf turns a null address or product name, including the null-item case, into
      // the text "null", while the subtitle stays null.
      titleViewText = String.valueOf(macAddress);
      valueViewText = String.valueOf(productName);
    }
    if ((dirtyFlags & 12) != 0) {
      if((dirtyFlags & 12) != 0) {
        if(selected) {
          dirtyFlags |= 32;
        }
        else {
          dirtyFlags |= 16;
        }
      }
        // The drawable is loaded with the divider view's context and later set as that same view's
        // background.
        if (selected) {
          backgroundViewBackground = AppCompatResources.getDrawable(this.dividerView.getContext(), R.drawable.background_band_selected);
        } else {
          backgroundViewBackground = AppCompatResources.getDrawable(this.dividerView.getContext(), R.drawable.background_band_unselected);
        }
    }
    // applies only the groups whose dirty bits are set
    if ((dirtyFlags & 9) != 0) {
      // The content description is set only when the reported build SDK level is at least 4; the
      // drawable is set regardless.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.iconView.setContentDescription(iconViewContentDescription);
      }
      this.iconView.setImageDrawable(iconViewDrawable);
    }
    if ((dirtyFlags & 10) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleViewText);
      TextViewBindingAdapter.setText(this.subtitleView, subtitleViewText);
      TextViewBindingAdapter.setText(this.valueView, valueViewText);
    }
    if ((dirtyFlags & 12) != 0) {
      this.dividerView.setBackground(backgroundViewBackground);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 8 instead of or-ing it drops any pending bits, and 8 alone selects every group
      // in executeBindings.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final void setViewModel(SupportedBand viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Marks given field as "dirty" forcing binding update.
      this.dirtyFlags |= 1L;
    }
    // notifyChange tells observers of this binding that a property changed, then requestRebind
    // schedules executeBindings; the other two setters follow the same order.
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setItem(WearableDevice item) {
    this.item = item;
    synchronized (this) {
      // Marks given field as "dirty" forcing binding update.
      this.dirtyFlags |= 2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setSelected(boolean selected) {
    this.selected = selected;
    synchronized (this) {
      // Marks given field as "dirty" forcing binding update.
      this.dirtyFlags |= 4L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so variables can only be set through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }
}
