/*
 * Holds a sync icon row's container, image and SyncIcon view, plus enabled and selected flags.
 * Subclasses implement setEnabled and setSelected and decide how the flags reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.view.SyncIcon;

public abstract class SyncIconBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public SyncIconBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, ImageView image, SyncIcon syncIcon) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.image = image;
    this.syncIcon = syncIcon;
  }

  public final ConstraintLayout container;

  public final ImageView image;

  public final SyncIcon syncIcon;

  /**
   * Boxed Boolean, so both flags can be null until a setter runs.
   */
  public Boolean enabled;

  public Boolean selected;

  public abstract void setEnabled(Boolean enabled);

  public abstract void setSelected(Boolean selected);
}
