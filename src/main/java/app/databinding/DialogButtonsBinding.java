/*
 * Holds a dialog's two text buttons and its icon button, passing the root to ViewDataBinding with
 * no observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

   public static final int NO_ID = 0;

   public final Button firstButton;

   public final ImageButton iconButton;

   public final Button secondButton;

   public DialogButtonsBinding(Object bindingComponent, View root, Button firstButton, ImageButton iconButton, Button secondButton) {
      // The 0 means this binding tracks no observable fields.
      super(bindingComponent, root, 0);
      this.firstButton = firstButton;
      this.iconButton = iconButton;
      this.secondButton = secondButton;
   }
}
