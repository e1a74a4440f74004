/*
 * Binding for the rewards fragment layout; it tracks no observable fields and exposes no views.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public EmptyScreenBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public static EmptyScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The returned binding is cast to EmptyScreenBinding, so that layout's binding must be of this
    // type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards, parent, attachToParent);
  }
}
