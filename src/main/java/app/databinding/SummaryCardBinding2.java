/*
 * Abstract binding for the watch face preview layout, holding its text lines, two layouts and an
 * icon. The constructor looks up the watchface image itself with findViewById on root, since that
 * view is not among those passed in, then stores the passed views. inflate has DataBindingUtil
 * build the concrete subclass for view_smart_talk_watchface.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding2 extends ViewDataBinding {

    public static final int sDefaultFlags = 0;

    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final TextView timeText;
    public final ImageView icon;

    // The watch face preview's views by id (the watch face image and its text lines), as the
    // preview layouts of app/dashboard read them.
    public final ImageView watchface;

    public SummaryCardBinding2(Object bindingComponent, View root, TextView titleText, LinearLayout contentLayout, TextView subtitleText, ConstraintLayout rootLayout, TextView timeText, ImageView icon) {
        super(bindingComponent, root, sDefaultFlags);
        // findViewById returns null when the inflated layout has no view with this id. Code
        // reading watchface must allow for null in any layout that lacks it.
        this.watchface = root.findViewById(com.titan.smartworld.R.id.watchface);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.icon = icon;
    }

  public static SummaryCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params and the root is not added to
    // it.
    return DataBindingUtil.inflate(inflater, R.layout.view_smart_talk_watchface, parent, attachToParent);
  }
}
