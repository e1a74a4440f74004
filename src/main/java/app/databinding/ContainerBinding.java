/*
 * Abstract binding base that keeps one LinearLayout reference and passes 0 observed fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;

    public ContainerBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.linearLayout = linearLayout;
    }
}
