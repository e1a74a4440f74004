/*
 * Base binding that holds a title, container, circular image, name text, constraint layout,
 * subtitle and icon view passed in by a subclass, plus two views it finds itself on the root by
 * id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {
  // The watch face preview's views by id (the watch face image and its text lines), as the
  // preview layouts of app/dashboard read them.
  public final ImageView watchface;
  public final TextView topTextView;

  public AvatarBinding(Object _bindingComponent, View _root,
      TextView titleView, LinearLayout container,
      CircleImageView avatarView, TextView nameView, ConstraintLayout profileLayout, TextView subtitleView, ImageView iconView
  ) {
    // A count of 0 registers no observable fields with ViewDataBinding.
    super(_bindingComponent, _root, 0);
    // findViewById searches the root's subtree and returns null when the layout lacks the id, so
    // either of these two fields may be null.
    this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
    this.topTextView = _root.findViewById(com.titan.smartworld.R.id.top);
    this.titleView = titleView;
    this.container = container;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.profileLayout = profileLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }



public static final int ZERO;
public final TextView titleView;
public final LinearLayout container;
public final CircleImageView avatarView;
public final TextView nameView;
public final ConstraintLayout profileLayout;
public final TextView subtitleView;
public final ImageView iconView;

static {
    ZERO = 0;
}
}
