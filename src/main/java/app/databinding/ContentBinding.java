/*
 * Declares the views of a permission list row: a container, a content row, a title, and left and
 * right icons. It also holds a PermissionDisplayModel field, and subclasses supply the binding
 * logic through setViewState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.PermissionDisplayModel;

public abstract class ContentBinding extends ViewDataBinding {

   public final ImageView leftIcon;

   /**
    * Not final, and no code here assigns it.
    */
   public PermissionDisplayModel permissionModel;

   public final LinearLayout contentRow;

   public final ConstraintLayout container;

   public final ImageView rightIcon;

   public final TextView title;
   // The same views under the names the permission list's click handler reads: the description
   // block it expands and the arrow it turns.
   public final LinearLayout description;
   public final ImageView descriptionToggleBtn;

   public ContentBinding(Object bindingComponent, View root, ConstraintLayout container, LinearLayout contentRow, ImageView leftIcon, ImageView rightIcon, TextView title) {
      // The 0 is the number of observable fields this binding tracks.
      super(bindingComponent, root, 0);
      this.container = container;
      this.contentRow = contentRow;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.title = title;
      this.description = contentRow;
      this.descriptionToggleBtn = leftIcon;
   }

   public abstract void setViewState(PermissionDisplayModel model);
}
