/*
 * Holds the close button, title, message and okay button views of a dialog, with nullable title
 * and message values. Subclasses must implement setTitle and setMessage.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleMessageDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_STATE = 0;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageView;

  /**
   * These fields are mutable and may be null. The base class only declares them, and the abstract
   * setters leave their handling to subclasses.
   */
  @Nullable
  public String message;

  @Nullable
  public String title;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final TextView titleView;

  public TitleMessageDialogBinding(Object _bindingComponent, View _root, ImageButton closeButton, TextView titleView, Button okayButton, TextView messageView) {
    // A count of 0 registers no observable fields.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.okayButton = okayButton;
    this.messageView = messageView;
  }

  /**
   * Subclasses implement this to accept a nullable message.
   */
  public abstract void setMessage(@Nullable String message);

  public abstract void setTitle(@Nullable String title);
}
