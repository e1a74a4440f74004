/*
 * Abstract binding base that exposes no views of its own and tells the superclass to observe zero
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public NoViewBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
