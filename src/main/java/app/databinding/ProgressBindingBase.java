package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a progress layout, all fixed at construction.
 */
public abstract class ProgressBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  public final ImageButton closeButton;
  public final TextView titleView;
  public final LinearLayout container;
  public final TextView subtitleView;
  public final ProgressBar progressBar;
  public final TextView statusView;
  public final TextView messageView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameter order is not field order: message comes before subtitle, and container comes last.
   * Callers must follow this order.
   */
  public ProgressBindingBase(Object _bindingComponent, View _root,
      ImageButton closeButton, TextView titleView, TextView messageView, TextView subtitleView,
      ProgressBar progressBar, TextView statusView, LinearLayout container) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.messageView = messageView;
  }
}
