/*
 * Base binding that holds no views and tracks no observable fields; it only passes its root up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding2 extends ViewDataBinding {

    public PlaceholderBinding2(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
