/*
 * Abstract view holder for a band item: it stores the nine views passed by a concrete subclass,
 * keeps no variables and has no inflate helper, so construction goes through a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ItemBandBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView imageView;

  public final MaterialButton actionButton;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  public final ImageView iconView;

  public final ImageView iconViewTwo;

  public final ImageView iconViewThree;

  public final TextView subtitleView;

  static {
    NONE = 0;
  }

  public ItemBandBinding(Object _bindingComponent, View _root,
      ImageView imageView, MaterialButton actionButton, ConstraintLayout rootLayout,
      ConstraintLayout contentLayout, TextView titleView, ImageView iconView,
      ImageView iconViewTwo, ImageView iconViewThree, TextView subtitleView) {
    // The 0 means no observable local fields; each view field is final and assigned once here.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.iconViewTwo = iconViewTwo;
    this.iconViewThree = iconViewThree;
    this.subtitleView = subtitleView;
  }
}
