/*
 * Abstract binding for a single-TextView layout that carries a WomenHealthCalendarDisplayModel,
 * which subclasses bind through setData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.WomenHealthCalendarDisplayModel;

public abstract class TextBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public WomenHealthCalendarDisplayModel data;
    public final TextView textView;

    public TextBinding(Object obj, View view, TextView textView2) {
        // The 0 registers no local observable fields, so this base does not watch changes inside
        // the model.
        super(obj, view, 0);
        this.textView = textView2;
    }

    public abstract void setData(WomenHealthCalendarDisplayModel womenHealthCalendarDisplayModel);

    /** Rebinds the row from its model (the calendar click handler's name for invalidateAll). */
    public final void refresh() {
        invalidateAll();
    }
}
