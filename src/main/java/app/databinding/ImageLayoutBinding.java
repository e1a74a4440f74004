/*
 * Abstract holder for a layout with an image view, a content area and a footer area. A subclass
 * maps the views and passes them in; no model or observable field is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   public final ImageView imageView;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout footerLayout;

   public ImageLayoutBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout contentLayout, ConstraintLayout footerLayout) {
      super(bindingComponent, root, 0);
      this.imageView = imageView;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
   }
}
