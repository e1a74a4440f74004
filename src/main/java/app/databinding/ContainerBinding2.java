/*
 * Declares a binding whose only view is the root ConstraintLayout, which a concrete subclass
 * passes in; it has no variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {
   public static final int sDefaultValue = 0;
   public final ConstraintLayout rootLayout;

   public ContainerBinding2(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
