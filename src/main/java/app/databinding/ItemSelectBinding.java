/*
 * Abstract binding for a selectable row with leading and trailing icons, a label and a divider,
 * plus a ProfileModel slot for the subclass to display.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ProfileModel;

public abstract class ItemSelectBinding extends ViewDataBinding {
   public final ConstraintLayout layoutRoot;
   public final View divider;
   /** The divider under the name the edit-profile list reads. */
   public final View dividerLine;
   public final ImageView leadingIcon;
   public final ImageView trailingIcon;
   public final TextView labelView;
   public ProfileModel cardItem;

   public ItemSelectBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot, View divider, ImageView leadingIcon, ImageView trailingIcon, TextView labelView) {
      super(bindingComponent, root, 0);
      this.layoutRoot = layoutRoot;
      this.divider = divider;
      // Both divider fields refer to the same view, so a change made through one shows through the
      // other.
      this.dividerLine = divider;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.labelView = labelView;
   }

   /**
    * Subclasses decide how cardItem reaches the views.
    */
   public abstract void setCardItem(ProfileModel cardItem);
}
