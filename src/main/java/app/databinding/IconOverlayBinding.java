package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the root layout and the icon view; it declares no variables.
 */
public abstract class IconOverlayBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public static final int DEFAULT_ID = 0;




    // The watch face preview's views by id (the watch face image and its text lines), as the
    // preview layouts of app/dashboard read them.
    public final ImageView watchface;

    /**
     * Arguments are positional; keep their order in line with every caller.
     */
    public IconOverlayBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, ImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }


}
