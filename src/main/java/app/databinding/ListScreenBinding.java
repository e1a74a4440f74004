/*
 * Holds the views of a list screen: an image, two buttons, a container, a RecyclerView and title
 * and subtitle texts. The constructor stores each one in a final field, and no variables or rebind
 * logic exist at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ListScreenBinding(Object _bindingComponent, View _root,
      ImageView image, Button primaryButton, Button secondaryButton,
      ConstraintLayout container, RecyclerView list, TextView title, TextView subtitle) {
    // 0 tells ViewDataBinding that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
  }

  public final ImageView image;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ConstraintLayout container;

  /**
   * Filling list is left to whatever code holds this binding; this class sets no adapter.
   */
  public final RecyclerView list;

  public final TextView title;

  public final TextView subtitle;
}
