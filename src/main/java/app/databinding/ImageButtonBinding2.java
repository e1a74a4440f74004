/*
 * Abstract binding base that keeps the ImageButton given as closeButton in the final field button,
 * and passes 0 to ViewDataBinding as its observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageButton button;

    public ImageButtonBinding2(Object bindingComponent, View root, ImageButton     closeButton) {
        super(bindingComponent, root, defaultLayoutId);
        this.button = closeButton;
    }

    public static final int defaultLayoutId = 0;

}
