/*
 * Declares the two text views of a row and the HeartRateFatBurnModel it shows; a concrete subclass
 * supplies the views and implements setItem to store and bind the item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.HeartRateFatBurnModel;

public abstract class AbstractItemBinding extends ViewDataBinding {
   public final TextView firstText;
   public HeartRateFatBurnModel item;
   public final TextView secondText;

   public AbstractItemBinding(Object bindingComponent, View root, TextView firstText, TextView secondText) {
      super(bindingComponent, root, 0);
      this.firstText = firstText;
      this.secondText = secondText;
   }

   public abstract void setItem(HeartRateFatBurnModel item);
}
