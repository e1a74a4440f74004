/*
 * Abstract holder for a layout made of an ImageView and a FrameLayout. Concrete subclasses supply
 * the view tree and pass those two views in, and the superclass is told to watch zero observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView imageView;
    public final FrameLayout frameLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageFrameBinding(Object _bindingComponent, View _root, ImageView imageView, FrameLayout frameLayout) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }
}
