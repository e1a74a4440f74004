/*
 * Base for bindings with no view fields of their own; it registers zero observable fields with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
    public BaseViewBinding(@NonNull Object v, @NonNull View root) {
        super(v, root, 0);
    }
}
