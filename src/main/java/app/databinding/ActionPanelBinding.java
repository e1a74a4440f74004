package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the action panel layout. Subclasses supply the bound views and implement setLabel.
 */
public abstract class ActionPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_TAG = 0;

  /** The ImageButton enclosed by the layout. */
  public final ImageButton closeButton;

  /** The Button enclosed by the layout. */
  public final Button actionButton;

  /** The TextView enclosed by the layout. */
  public final TextView titleView;

  public String mLabel;

  /**
   * Views arrive as close button, title, action button, which is not the field declaration order;
   * callers must keep this order.
   */
  public ActionPanelBinding(final Object bindingComponent, final View root,
      final ImageButton closeButton, final TextView titleView,
      final Button actionButton) {
    super(bindingComponent, root, 0);
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
  }

  public abstract void setLabel(final String label);
}
