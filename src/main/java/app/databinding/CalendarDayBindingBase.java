package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that CalendarDayItemBinding binds, as its constructor hands them on.
 */
public abstract class CalendarDayBindingBase extends ViewDataBinding {
    public final TextView dayText;
    public app.dashboard.CalendarDisplayModel item;

    public CalendarDayBindingBase(Object bindingComponent, View root, TextView dayText) {
        super(bindingComponent, root, 0);
        this.dayText = dayText;
    }

    public abstract void setItem(app.dashboard.CalendarDisplayModel item);
}
