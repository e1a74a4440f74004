package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Binds a root view that has no child view references.
   */
  public EmptyScreenBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
