/*
 * Holds the views of a dialog with three buttons, two icons and title, message and footer texts,
 * plus a PermissionDisplayModel slot. A concrete subclass maps the layout, passes the views to the
 * constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.permission.ui.PermissionDisplayModel;

import com.google.android.material.button.MaterialButton;

public abstract class ChoiceDialogBinding extends ViewDataBinding {
   public final ConstraintLayout buttonLayout;
   public final LinearLayout actionRow;
   public final ImageView iconStart;
   public final ImageView iconEnd;
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;
   public final MaterialButton thirdButton;
   public final TextView titleView;
   public final TextView messageView;
   public final TextView footerView;
   public PermissionDisplayModel viewModel;

   public ChoiceDialogBinding(Object bindingComponent, View root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, ConstraintLayout buttonLayout, LinearLayout actionRow, ImageView iconStart, ImageView iconEnd, TextView titleView, TextView messageView, TextView footerView) {
      // Zero observable local fields, so this base class tracks no model changes itself; any
      // rebinding when the model changes is left to the subclass.
      super(bindingComponent, root, 0);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.buttonLayout = buttonLayout;
      this.actionRow = actionRow;
      this.iconStart = iconStart;
      this.iconEnd = iconEnd;
      this.titleView = titleView;
      this.messageView = messageView;
      this.footerView = footerView;
   }

   /**
    * Abstract, so each layout variant decides how the model is stored and pushed to the views.
    */
   public abstract void setViewModel(PermissionDisplayModel viewModel);
}
