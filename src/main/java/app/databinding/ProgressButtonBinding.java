/*
 * Abstract binding for the watch-face upload dialog. It exposes that layout's views as final
 * fields, several of them under two names, and inflates the layout through DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProgressButtonBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public final MaterialButton actionButton;
    public final ImageButton closeButton;
    public final LinearLayout container;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;
    // The same views under the names the watch face upload sheet reads (dialog_upload_watch_face):
    // the title line that shows its status, the percentage and the install button's row.
    public final TextView headerView, statusText, percentageTv;
    public final MaterialButton buttonLayout;

    /**
     * Parameter order differs from field order; pass the views as listed here.
     */
    public ProgressButtonBinding(Object bindingComponent, View view, ImageButton closeButton, MaterialButton actionButton, TextView titleView, TextView messageView, ProgressBar progressBar, TextView subtitleView, LinearLayout container) {
        // 0 declares no observable fields.
        super(bindingComponent, view, 0);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
        this.container = container;
        // Each alias holds the same view object as its source. Setting text through statusText
        // therefore also changes headerView and subtitleView, and percentageTv writes to
        // messageView.
        this.headerView = subtitleView;
        this.statusText = subtitleView;
        this.percentageTv = messageView;
        this.buttonLayout = actionButton;
    }

  public static ProgressButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic return type casts the result to ProgressButtonBinding. The layout's generated
    // binding must extend this class, or the call throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_upload_watch_face, parent, attachToParent);
  }
}
