/*
 * Abstract base for data bindings whose layouts observe no fields; zero is passed to
 * ViewDataBinding as that count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
   public static final int ROOT_ID = 0;

   public BaseBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
