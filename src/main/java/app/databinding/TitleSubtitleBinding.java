/*
 * Abstract binding with a title and a subtitle text and no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * A public constant 0 that nothing in this class reads.
     */
    public static final int includeId = 0;

    public TitleSubtitleBinding(Object _bindingComponent, View _root, TextView titleText,
        TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
