/*
 * Abstract binding base that keeps the LinearLayout passed as btnIndicator in the final field
 * container, and tracks no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public LinearLayoutBinding(Object bindingComponent, View root, LinearLayout     btnIndicator) {
        super(bindingComponent, root, 0);
        this.container = btnIndicator;
    }
}
