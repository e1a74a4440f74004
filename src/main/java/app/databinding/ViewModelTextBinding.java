/*
 * Holds a title and a value text view with a BloodOxygenModel field, and leaves setViewModel to
 * the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.BloodOxygenModel;

public abstract class ViewModelTextBinding extends ViewDataBinding {

    public BloodOxygenModel viewModel;

    public final TextView titleView;

    public final TextView valueView;

    public ViewModelTextBinding(Object obj, View view, TextView titleView, TextView valueView) {
        super(obj, view, 0);
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setViewModel(BloodOxygenModel viewModel);
}
