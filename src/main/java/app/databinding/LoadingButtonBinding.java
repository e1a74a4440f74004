/*
 * Holds the views of a sheet with close and install buttons and a loading row, for a data binding
 * that observes no fields. The constructor stores each view once and the container row a second
 * time.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingButtonBinding extends ViewDataBinding {
   public static final int DEFAULT_BIND_FLAG = 0;
   public final ImageButton closeButton;
   public final LinearLayout container;
   public final Button installButton;
   public final LoadingIcon loadingIcon;
   public final ConstraintLayout rootLayout;
   // The loading row under the name the anti-lost sheet reads.
   public final LinearLayout loadingContainer;

   public LoadingButtonBinding(Object bindingComponent, View root, ImageButton closeButton, ConstraintLayout rootLayout, LinearLayout container, LoadingIcon loadingIcon, Button installButton) {
      super(bindingComponent, root, 0);
      this.closeButton = closeButton;
      this.rootLayout = rootLayout;
      this.container = container;
      this.loadingIcon = loadingIcon;
      this.installButton = installButton;
      // loadingContainer and container are one LinearLayout, so showing or hiding either changes
      // the same row.
      this.loadingContainer = container;
   }
}
