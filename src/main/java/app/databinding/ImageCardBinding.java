/*
 * Abstract binding that holds two image views, a caption, a divider and the root layout of
 * R.layout.fragment_search_band, and inflates that layout through DataBindingUtil, which returns
 * the concrete subclass.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final ImageView badgeImage;

  public final TextView captionView;

  public final View dividerView;

  static {
    NONE = 0;
  }

  public ImageCardBinding(Object _bindingComponent, View _root,
      ImageView imageView, ConstraintLayout rootLayout, ImageView badgeImage, TextView captionView,
      View dividerView) {
    // Passes 0 observable local fields; this class declares no variables of its own.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.badgeImage = badgeImage;
    this.captionView = captionView;
    this.dividerView = dividerView;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The returned binding's root is the inflated view; when attachToParent is true, it is also
    // added to parent.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_search_band, parent, attachToParent);
  }
}
