/*
 * Abstract binding for an item with a title and a subtitle text, whose single variable, a
 * LeaderBoardScope, is set through setItem() in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.LeaderBoardScope;

public abstract class ItemBinding extends ViewDataBinding  {

    // views
    public final TextView titleView;
    public final TextView subtitleView;
    // variables
    public LeaderBoardScope item;

    public ItemBinding(Object _bindingComponent, View _root, TextView titleView,
        TextView subtitleView) {
        // DEFAULT_FLAG is the constant 0, passed as the count of observable local fields.
        super(_bindingComponent, _root, DEFAULT_FLAG);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final static int DEFAULT_FLAG = 0;

    public abstract void setItem(LeaderBoardScope item);

}
