/*
 * Abstract binding for a summary row: the constructor stores the six views it is given and also
 * looks up five watch face preview views by id under the root. The id lookups happen once, after
 * the superclass constructor, and a field stays null when its id is absent from the inflated
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryRowBinding extends ViewDataBinding {
  public static final int NONE;

  public final TextView labelView;

  public final LinearLayout detailsLayout;

  public final TextView valueView;

  public final ConstraintLayout containerLayout;

  public final TextView subtitleView;

  public final ImageView iconView;

  static {
    NONE = 0;
  }

  // The watch face preview's views by id (the watch face image and its text lines), as the
  // preview layouts of app/dashboard read them.
  public final ImageView watchface;
  public final TextView topText;
  public final TextView middleText;
  public final TextView bottomText;
  public final LinearLayout textContainer;

  public SummaryRowBinding(Object _bindingComponent, View _root,
      TextView labelView, LinearLayout detailsLayout, TextView valueView,
      ConstraintLayout containerLayout, TextView subtitleView, ImageView iconView) {
    super(_bindingComponent, _root, 0);
    // findViewById searches the root and its descendants only at construction, so views added
    // later are not picked up. A view whose type differs from the field's fails with
    // ClassCastException.
    this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
    this.topText = _root.findViewById(com.titan.smartworld.R.id.top);
    this.middleText = _root.findViewById(com.titan.smartworld.R.id.middle);
    this.bottomText = _root.findViewById(com.titan.smartworld.R.id.bottom);
    this.textContainer = _root.findViewById(com.titan.smartworld.R.id.info);
    this.labelView = labelView;
    this.detailsLayout = detailsLayout;
    this.valueView = valueView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }
}
