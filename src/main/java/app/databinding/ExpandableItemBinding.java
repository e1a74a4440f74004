/*
 * Binds a permission entry to an expandable row. executeBindings copies the model's icon, name and
 * description into the views, and uses the model's selected flag to show or hide the description
 * block and turn the toggle arrow. setViewState stores the model and marks bit 1 dirty,
 * invalidateAll marks bit 2, and both schedule a rebind. executeBindings takes and clears the
 * flags under the lock, then works on the views outside it.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.PermissionDisplayModel;

/**
 * Binds a PermissionDisplayModel to a row with an icon, a title and a description that shows when the
 * item is selected.
 */
public final class ExpandableItemBinding extends ContentBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   /**
    * Bit 1 means the model changed and bit 2 means a full refresh; the constructor's invalidateAll
    * replaces the all-ones start value with 2.
    */
   public long dirtyFlags = -1L;
   public final TextView description;

   static {
      viewIndices.put(com.titan.smartworld.R.id.descriptionToggleBtn, 4);
      viewIndices.put(com.titan.smartworld.R.id.description, 5);
   }

   public ExpandableItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ConstraintLayout) views[0], (LinearLayout) views[5], (ImageView) views[4], (ImageView) views[1], (TextView) views[2]);
      this.container.setTag((Object) null);
      this.rightIcon.setTag((Object) null);
      this.description = (TextView) views[3];
      this.description.setTag((Object) null);
      this.title.setTag((Object) null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PermissionDisplayModel item = this.permissionModel;
      // Either bit triggers the same full update, so a refresh after invalidateAll (flags 2) also
      // re-reads the current model.
      long changed = flags & 3L;
      Drawable icon = null;
      String name;
      String details;
      // With no model every view gets null: no icon, empty texts, and the description collapsed by
      // the branch below.
      if (changed != 0L && item != null) {
         icon = item.iconDrawable;
         name = item.permissionName;
         details = item.permissionDescription;
      } else {
         name = null;
         details = null;
      }
      if (changed != 0L) {
         View view = this.container;
         View toggleButton;
         float rotation;
         // A selected item shows its description and turns the toggle upside down.
         if (item != null && item.selected) {
            View descriptionLayout = (LinearLayout) view.findViewById(com.titan.smartworld.R.id.description);
            // 0 is View.VISIBLE.
            descriptionLayout.setVisibility(0);
            toggleButton = (ImageView) view.findViewById(com.titan.smartworld.R.id.descriptionToggleBtn);
            rotation = 180.0F;
         } else {
            View descriptionLayout = (LinearLayout) view.findViewById(com.titan.smartworld.R.id.description);
            // 8 is View.GONE, so the collapsed description takes no layout space.
            descriptionLayout.setVisibility(8);
            toggleButton = (ImageView) view.findViewById(com.titan.smartworld.R.id.descriptionToggleBtn);
            rotation = 0.0F;
         }
         // Rotation is set absolutely, to 180 or 0 degrees, so repeated binds with the same state
         // leave the arrow where it is.
         toggleButton.setRotation(rotation);
         this.rightIcon.setImageDrawable(icon);
         TextViewBindingAdapter.setText(this.description, details);
         TextViewBindingAdapter.setText(this.title, name);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void setViewState(PermissionDisplayModel viewState) {
      this.permissionModel = viewState;
      synchronized (this) {
         // OR keeps a pending full-refresh bit instead of dropping it; after construction the
         // flags become 3, and executeBindings treats that the same as 1 or 2.
         this.dirtyFlags |= 1L;
      }
      // notifyChange tells observers of this binding that its state changed; requestRebind then
      // schedules executeBindings instead of running it now.
      this.notifyChange();
      this.requestRebind();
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
