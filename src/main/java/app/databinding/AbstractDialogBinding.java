/*
 * Declares the views and text shared by a dialog's binding: title and message text views, a close
 * button and two action buttons. A concrete subclass passes these in and implements setTitle and
 * setSubtitle to fill the title and mSubtitle fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogBinding extends ViewDataBinding {
   public static final int sDefaultValue = 0;
   public final Button firstButton;
   public String mSubtitle;
   public String title;
   public final ImageButton closeButton;
   public final TextView messageView;
   public final Button secondButton;
   public final TextView titleView;
   // The allow and deny buttons under the names the permission prompt reads.
   public final Button actionButton;
   public final Button cancelButton;

   public AbstractDialogBinding(Object bindingComponent, View root, Button firstButton, ImageButton closeButton,
         Button secondButton, TextView titleView, TextView messageView) {
      // The 0 passed to super is the number of observable fields the binding tracks; there are
      // none here.
      super(bindingComponent, root, 0);
      this.firstButton = firstButton;
      this.closeButton = closeButton;
      this.secondButton = secondButton;
      this.titleView = titleView;
      this.messageView = messageView;
      // Each alias holds the same view instance as the button it copies, so a listener set through
      // either name acts on one button.
      this.actionButton = firstButton;
      this.cancelButton = secondButton;
   }

   public abstract void setSubtitle(String subtitle);

   public abstract void setTitle(String title);
}
