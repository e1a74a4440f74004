/*
 * Abstract binding for a confirm-dialog layout: it holds the root layout, two buttons and two text
 * views, plus a checked flag that a subclass sets through setChecked. inflate returns the concrete
 * binding that DataBindingUtil creates for R.layout.fragment_unable_pair_band.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public static final int NONE;

  public boolean mChecked;

  public final ConstraintLayout rootLayout;

  public final Button positiveButton;

  public final TextView messageView;

  public final Button negativeButton;

  public final TextView footerView;

  static {
    NONE = 0;
  }

  public ConfirmDialogBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, Button positiveButton, TextView messageView,
      Button negativeButton, TextView footerView) {
    // The 0 is the count of observable local fields, so this binding watches none.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.footerView = footerView;
  }

  public abstract void setChecked(boolean checked);

  public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view is not added to parent, though parent still supplies its
    // layout params.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_unable_pair_band, parent, attachToParent);
  }
}
