package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  // The watch face preview's views by id (the watch face image and its text lines), as the
  // preview layouts of app/dashboard read them.
  public final ImageView watchface;

  /**
   * Container comes before image here, and callers must keep that order; both are stored once in
   * final fields.
   */
  public ImageBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, ImageView image) {
    super(_bindingComponent, _root, 0);
    this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
    this.container = container;
    this.image = image;
  }

  public final ConstraintLayout container;

  public final ImageView image;
}
