/*
 * Abstract binding for the fitness calendar layout that exposes its single ViewPager and inflates
 * the layout through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.titan.smartworld.R;

public abstract class CalendarPagerBinding extends ViewDataBinding {
    public final ViewPager pager;





    public CalendarPagerBinding(Object _bindingComponent, View _root
        , ViewPager pager) {
        super(_bindingComponent, _root, 0);
        this.pager = pager;
    }






    /**
     * Inflates view_fitness_calendar_view_pager, always attaching it to root, and passes a null
     * binding component.
     */
    public static CalendarPagerBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (CalendarPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_fitness_calendar_view_pager,
            root, true, null);
    }
}
