/*
 * Binds a layout whose only kept view is its root ConstraintLayout, stored in rootLayout; zero is
 * passed to ViewDataBinding as the observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
   public static final int ROOT_ID = 0;
   public final ConstraintLayout rootLayout;

   public ConstraintBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
