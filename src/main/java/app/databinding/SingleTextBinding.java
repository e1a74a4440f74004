/*
 * Holds one text view, also exposed as dayText, and a GamesDayItem model field, and declares
 * setViewModel for the concrete binding to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.GamesDayItem;

public abstract class SingleTextBinding extends ViewDataBinding {

    public GamesDayItem viewModel;

    public final TextView textView;
    /** The same text under the name the games' day list reads. */
    public final TextView dayText;

    public SingleTextBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.textView = textView;
        // dayText and textView are one object.
        this.dayText = textView;
    }

    public abstract void setViewModel(GamesDayItem viewModel);
}
