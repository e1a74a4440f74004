/*
 * Holds the two icons and the container of the un-pairing screen layout and inflates that layout
 * through DataBindingUtil. The constructor only stores the views; nothing is bound to them here.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public IconPairBinding(Object _bindingComponent, View _root,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout container) {
    // 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
  }

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ConstraintLayout container;

  public static IconPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is cast to IconPairBinding, so fragment_un_pairing_screen must produce a binding
    // of this type or a ClassCastException follows.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_un_pairing_screen, parent, attachToParent);
  }
}
