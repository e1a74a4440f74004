/*
 * Abstract binding for a progress panel with title, text, bar, step and cancel views, plus a Tasks
 * view model that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.request.Tasks;

public abstract class StatusBinding extends ViewDataBinding {
    /**
     * Starts null; it is not assigned here.
     */
    public Tasks mViewModel;
    public final TextView progressTitle;
    public final TextView progressText;
    public final ProgressBar deviceDiscoverProgressbar;
    public final TextView progressSteps;
    public final TextView cancelSteps;
    // The bar under the name the daily tasks' details adapter reads.
    public final ProgressBar progressBar;

    public StatusBinding(Object _bindingComponent, View _root
                            , TextView progressTitle, TextView progressText, ProgressBar deviceDiscoverProgressbar
                            , TextView progressSteps, TextView cancelSteps) {
        // The 0 means no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.progressTitle = progressTitle;
        this.progressText = progressText;
        this.deviceDiscoverProgressbar = deviceDiscoverProgressbar;
        this.progressSteps = progressSteps;
        this.cancelSteps = cancelSteps;
        this.progressBar = deviceDiscoverProgressbar;
    }
    /**
     * Each concrete subclass decides how the view model is stored and bound.
     */
    public abstract void setViewModel(Tasks viewModel);
}
