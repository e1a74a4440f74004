/*
 * Abstract binding exposing a divider and title, value and unit texts, with refreshViews() left to
 * a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsSummaryBinding extends ViewDataBinding  {

    public final View dividerView;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;

    public StatsSummaryBinding(Object _bindingComponent, View _root, View dividerView,
        TextView titleText,
        TextView valueText,
        TextView unitText) {
        // Tracks zero observable local fields.
        super(_bindingComponent, _root, 0);
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Abstract, so the implementing binding decides which views a refresh touches.
     */
    public abstract void refreshViews();

}
