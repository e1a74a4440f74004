/*
 * Abstract holder for a layout whose only bound view is its root ConstraintLayout; it tracks no
 * observable fields and binds no model.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   public final ConstraintLayout layoutRoot;

   public SimpleLayoutBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot) {
      super(bindingComponent, root, 0);
      this.layoutRoot = layoutRoot;
   }
}
