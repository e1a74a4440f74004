/*
 * Abstract binding base for a row that shows a watch face model. The constructor stores a
 * ConstraintLayout, two images, a loading icon and a text view, and subclasses supply
 * setWatchFaceModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.widget.LoadingIcon;

public abstract class WatchFaceModelBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    /** The row (layout) under the name the watch face click listener anchors its alert to. */
    public final ConstraintLayout container;

    public final ImageView firstImage;

    public final LoadingIcon loadingIcon;

    public final TextView textView;

    public final ImageView secondImage;

    public WatchFaceModel watchFaceModel;

    /**
     * Passes 0 to the superclass as the count of observed local fields, so no observable is
     * tracked.
     */
    public WatchFaceModelBinding(Object _bindingComponent, View _root, ConstraintLayout layout, ImageView firstImage, LoadingIcon loadingIcon, TextView textView, ImageView secondImage) {
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        // container and layout refer to the same view object.
        this.container = layout;
        this.firstImage = firstImage;
        this.loadingIcon = loadingIcon;
        this.textView = textView;
        this.secondImage = secondImage;
    }

    public abstract void setWatchFaceModel(WatchFaceModel model);

}
