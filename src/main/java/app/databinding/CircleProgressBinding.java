/*
 * Abstract view binding for a circular progress item: the constructor passes the root view to
 * ViewDataBinding and keeps the root layout, two text views and the progress circle for
 * subclasses, which supply setData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.Tasks;
import caldabex.reflex.widget.ProgressCircle;

public abstract class CircleProgressBinding extends ViewDataBinding {
    /**
     * Holds the Tasks item for this view; subclasses set it through setData.
     */
    public Tasks data;
    public final ProgressCircle progressCircle;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;
    public final TextView valueText;

    public abstract void setData(Tasks tasks);

    public CircleProgressBinding(Object obj, View view, ConstraintLayout rootLayout, TextView valueText, ProgressCircle progressCircle, TextView labelText) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.progressCircle = progressCircle;
        this.labelText = labelText;
    }
}
