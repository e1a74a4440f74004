/*
 * Holds three TextViews for a title, a value and a subtitle, plus a WatchFaceTab item set through
 * the abstract setItem(); the constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.WatchFaceTab;

public abstract class TextPairBinding3 extends ViewDataBinding {
    /** The default-component slot its views read before inflating it; always 0. */
    public static final int DEFAULT = 0;


    public static final int LOCAL_FIELD_COUNT;

    /**
     * Stays null until an item is assigned, so code reading it must handle null.
     */
    public WatchFaceTab mItem;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView subtitleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TextPairBinding3(Object _bindingComponent, View _root
        , TextView titleText
        , TextView valueText
        , TextView subtitleText
    ) {
        // The 0 is the observable local field count, so no field listeners are set up.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(WatchFaceTab item);

}
