package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.CalendarDisplayModel;

/**
 * A single text row. The item field is public and mutable, and is set through each subclass's
 * setContentItem.
 */
public abstract class ContentItemBinding extends ViewDataBinding {

    // views
    public final TextView textView;
    // variables
    public CalendarDisplayModel item;
    // values
    public static final int includeId = 0;

    public ContentItemBinding(Object component, View root, TextView textView) {
        super(component, root, 0);
        this.textView = textView;
    }

    public abstract void setContentItem(CalendarDisplayModel item);

    /** Rebinds the row from its model (the calendar click handler's name for invalidateAll). */
    public final void refresh() {
        invalidateAll();
    }
}
