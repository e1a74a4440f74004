/*
 * Abstract binding that holds a LinearLayout root, a ConstraintLayout content area and a title
 * TextView. inflate builds an instance from the view_explore layout through DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public static final int defaultFlag = 0;

    public final ConstraintLayout contentLayout;
    public final TextView titleText;

    public PanelBinding(Object obj, View view, LinearLayout linearLayout, ConstraintLayout constraintLayout, TextView textView) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(obj, view, 0);
        this.rootLayout = linearLayout;
        this.contentLayout = constraintLayout;
        this.titleText = textView;
    }

  public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate returns the binding generated for view_explore; attachToParent
    // decides whether the new view is added to parent.
    return DataBindingUtil.inflate(inflater, R.layout.view_explore, parent, attachToParent);
  }
}
