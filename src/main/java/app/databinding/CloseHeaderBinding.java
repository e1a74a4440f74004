/*
 * Abstract holder for a dialog header's close button and three text views. inflate delegates to
 * DataBindingUtil, which builds the layout's generated subclass and returns it typed as this
 * class.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CloseHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_TAG = 0;

  /** The ImageButton enclosed by the layout. */
  public final ImageButton closeButton;

  /** The TextView enclosed by the layout. */
  public final TextView messageView;

  /** The TextView enclosed by the layout. */
  public final TextView subtitleView;

  /** The TextView enclosed by the layout. */
  public final TextView titleView;

  public CloseHeaderBinding(final Object bindingComponent, final View root,
      final ImageButton closeButton, final TextView titleView,
      final TextView subtitleView, final TextView messageView) {
    // Zero tells ViewDataBinding that this binding has no observable fields to track.
    super(bindingComponent, root, 0);
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.messageView = messageView;
  }

  public static CloseHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflated root comes back unattached and parent only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_games_event, parent, attachToParent);
  }
}
