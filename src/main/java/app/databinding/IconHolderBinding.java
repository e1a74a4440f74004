package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Two final, non-null views, assigned once in the constructor.
 */
public abstract class IconHolderBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView arrowIcon;

    // The watch face preview's views by id (the watch face image and its text lines), as the
    // preview layouts of app/dashboard read them.
    public final ImageView watchface;

    public IconHolderBinding(Object _bindingComponent, View _root,
        ConstraintLayout cardLayout, ImageView arrowIcon) {
        // The 0 means no local field is observed.
        super(_bindingComponent, _root, 0);
        this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.cardLayout = cardLayout;
        this.arrowIcon = arrowIcon;
    }

}
