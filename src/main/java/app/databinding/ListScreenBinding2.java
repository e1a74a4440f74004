/*
 * Declares a list screen's views, which a concrete subclass passes to the constructor: a back
 * button, a RecyclerView, and a loading icon and action button inside a button container.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.LoadingIcon;

public abstract class ListScreenBinding2 extends ViewDataBinding {
   public static final int sDefaultValue = 0;
   public final Button actionButton;
   public final ImageButton backButton;
   public final LinearLayout buttonContainer;
   public final LoadingIcon loadingIcon;
   public final RecyclerView recyclerView;
   /** The loading row (the button container, loading_container), under the name the loading overlay (AppsLoadingState) shows it by. */
   public final LinearLayout loadingContainer;

   public ListScreenBinding2(Object bindingComponent, View root, ImageButton backButton, LinearLayout buttonContainer,
         LoadingIcon loadingIcon, Button actionButton, RecyclerView recyclerView) {
      super(bindingComponent, root, 0);
      this.backButton = backButton;
      this.buttonContainer = buttonContainer;
      this.loadingIcon = loadingIcon;
      this.actionButton = actionButton;
      this.recyclerView = recyclerView;
      // loadingContainer is the same LinearLayout instance as buttonContainer, so changing the
      // visibility of one changes the other.
      this.loadingContainer = buttonContainer;
   }
}
