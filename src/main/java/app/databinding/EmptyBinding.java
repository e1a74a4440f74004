/*
 * A binding with no views or variables beyond the root it is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public EmptyBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
