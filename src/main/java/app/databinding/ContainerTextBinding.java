/*
 * Binds one WearableDevice to a card of three text views. The constructor maps the views, clears
 * their binding tags and calls invalidateAll(). executeBindings() then snapshots and clears the
 * dirty flags under the lock. It writes the device's display name, product name and rssi when the
 * item or full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sync2.WearableDevice;

/**
 * Shows a WearableDevice's title, subtitle and numeric value. Mask 3 covers the item bit and the
 * full-rebind bit 2 that invalidateAll() sets.
 */
public final class ContainerTextBinding extends PagerBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   public WearableDevice item;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.container, 4);
   }

   public ContainerTextBinding(DataBindingComponent bindingComponent, View root) {
      // Five slots: slot 0 is the root CardView and slots 1 to 3 are the bound text views, found
      // from the layout's binding tags; slot 4 comes from viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private ContainerTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3]);
      // Every bit stays set until invalidateAll() below replaces the flags with 2.
      this.dirtyFlags = -1L;
      // This view is not kept by the binding; the cast only checks its type.
      ConstraintLayout container = (ConstraintLayout)bindings[4];
      ((TextView)this.mainView).setTag((Object)null);
      ((TextView)this.textView).setTag((Object)null);
      ((CardView)bindings[0]).setTag((Object)null);
      ((TextView)this.secondaryView).setTag((Object)null);
      // Stores this binding on the root view so the data-binding library can return it for that
      // view later.
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Shows the bound device's title, subtitle and value.
   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Defaults for a null device: value stays 0 and title and subtitle stay null, so a full
      // rebind with no item shows empty text and "0".
      int value = 0;
      WearableDevice device = (WearableDevice)(Object)this.item;
      long itemDirty = flags & 3L;
      String title = null;
      String subtitle;
      String valueText;
      // Example: after invalidateAll() the flags are 2, and 2 & 3 = 2, so a device whose rssi is
      // -60 makes the value view read "-60".
      if(itemDirty != 0L) {
         if(device != null) {
            value = device.rssi;
            title = device.bandDisplayName;
            subtitle = device.productName;
         } else {
            subtitle = null;
         }

         valueText = String.valueOf(value);
      } else {
         subtitle = null;
         valueText = null;
      }

      if(itemDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(((TextView)this.mainView), title);
         androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView)this.textView, subtitle);
         androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView)this.secondaryView, valueText);
      }
   }

   // Reports whether any binding is still dirty.
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks every binding dirty and schedules a rebind.
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // This assigns rather than ORs, so any pending bits are replaced by the full-rebind bit.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so generic setVariable() calls report the variable as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field ever triggers a rebind.
    return false;
  }
}
