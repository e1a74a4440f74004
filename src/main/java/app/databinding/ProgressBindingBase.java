/*
 * Holds seven views of a progress layout for subclasses and exposes six of them again under second
 * names. Each second field holds the same view reference as its first, and no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  public final ImageButton closeButton;
  public final TextView titleView;
  public final LinearLayout container;
  public final TextView subtitleView;
  public final ProgressBar progressBar;
  public final TextView statusView;
  public final TextView messageView;
  // The same views under the names the wallpaper upload sheet reads
  // (dialog_upload_wallpaper_watch_face): its install and close buttons, message, percentage,
  // preview box and the title it shows once the upload is done.
  public final TextView installBtn, descriptionView, percentageTv, successTitle;
  public final ImageButton cancelBtn;
  public final LinearLayout previewContainer;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Arguments come in the order closeButton, titleView, messageView, subtitleView, progressBar,
   * statusView, container. This differs from the field order, so a subclass must pass its views in
   * this order.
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
    // installBtn is typed TextView because it is assigned from titleView; each alias is set from
    // the same parameter as its primary field.
    this.installBtn = titleView;
    this.descriptionView = messageView;
    this.percentageTv = subtitleView;
    this.successTitle = statusView;
    this.cancelBtn = closeButton;
    this.previewContainer = container;
  }
}
