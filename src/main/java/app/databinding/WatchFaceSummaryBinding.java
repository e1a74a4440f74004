/*
 * Abstract data binding for the layout fragment_watchface_home. It keeps that layout's views as
 * final fields and leaves refreshSummary() and setSummaryEnabled() to a subclass.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.WatchFaceSummarySwitch;

public abstract class WatchFaceSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * The constructor does not set it, so it stays null until assigned.
     */
    public Boolean summaryEnabled;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final LinearLayout summaryLayout;
    public final WatchFaceSummarySwitch summarySwitch;
    public final ImageView switchIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first ImageView goes to switchIcon and the second to iconView, so callers must keep that
     * order.
     */
    public WatchFaceSummaryBinding(Object bindingComponent, View view, ImageView imageView, ConstraintLayout constraintLayout, ImageView imageView2, LinearLayout linearLayout, WatchFaceSummarySwitch watchFaceSummarySwitch) {
        super(bindingComponent, view, 0);
        this.switchIcon = imageView;
        this.contentLayout = constraintLayout;
        this.iconView = imageView2;
        this.summaryLayout = linearLayout;
        this.summarySwitch = watchFaceSummarySwitch;
    }

    public abstract void refreshSummary();

    public abstract void setSummaryEnabled(Boolean bool);

  /**
   * With attachToParent false, parent only supplies layout parameters.
   */
  public static WatchFaceSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_watchface_home, parent, attachToParent);
  }
}
