/*
 * Provides a three-option time-range switch built on an inflated data-binding layout whose three
 * text views are title, action and message. The constructor attaches a TimeRangeClickListener with
 * indices 0 to 2 to the three views and marks the title view selected, which matches the initial
 * ALL scope. setScope moves the selected styling to the view for the new range, relabels the other
 * two views and then notifies the listener. The scope field is the only state kept between calls,
 * and it lets a repeated setScope with the same range do nothing.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import views.ViewVisibilityUtils;

import app.model.TimeRange;
import app.model.TimeRangeListener;
import app.model.TimeRangeClickListener;

import java.util.LinkedHashMap;

import app.databinding.ThreeTextBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class TimeLineSwitch extends LinearLayout {
    public static final int DEFAULT = 0;
    public ThreeTextBinding binding;
    /**
     * Starts at ALL to match the constructor marking titleView selected, so setScope(ALL) straight
     * after construction returns early and does not notify the listener.
     */
    public TimeRange scope = TimeRange.ALL;
    public TimeRangeListener listener;

    public TimeLineSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        int i = ThreeTextBinding.BINDING_VERSION;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // attachToRoot is true, so the inflated views become children of this LinearLayout rather
        // than a detached tree.
        ThreeTextBinding inflate = (ThreeTextBinding) DataBindingUtil.inflate(inflater, R.layout.view_timeline_switch, this, true, null);
        this.binding = inflate;
        // Each listener gets this switch and an index: 0 for titleView, 1 for actionView, 2 for
        // messageView.
        inflate.titleView.setOnClickListener(new TimeRangeClickListener(this, 0));
        binding.actionView.setOnClickListener(new TimeRangeClickListener(this, 1));
        binding.messageView.setOnClickListener(new TimeRangeClickListener(this, 2));
        // Flushes pending binding updates so the views hold their bound state before the selected
        // styling is applied.
        binding.executePendingBindings();
        TextView textView = binding.titleView;
        ViewVisibilityUtils.markSelected(textView);
    }

    /**
     * Each case selects one view, unselects the other two and resets only their texts. For
     * example, going from ALL to THIS_WEEK selects actionView and sets titleView to R.string.all
     * and messageView to R.string.this_month.
     */
    public final void setScope(TimeRange timeRange) {
        if (this.scope == timeRange) {
            return;
        }
        binding.executePendingBindings();
        // A null timeRange throws NullPointerException here, before scope or the listener are
        // touched.
        switch (timeRange) {
            case ALL: {
                TextView textView = binding.titleView;
                ViewVisibilityUtils.markSelected(textView);
                TextView textView2 = binding.actionView;
                ViewVisibilityUtils.markUnselected(textView2);
                TextView textView3 = binding.messageView;
                ViewVisibilityUtils.markUnselected(textView3);
                String string = this.getContext().getString(R.string.this_week);
                binding.actionView.setText(string);
                String string2 = this.getContext().getString(R.string.this_month);
                binding.messageView.setText(string2);
                break;
            }
            case THIS_WEEK: {
                TextView textView = binding.titleView;
                ViewVisibilityUtils.markUnselected(textView);
                TextView textView2 = binding.actionView;
                ViewVisibilityUtils.markSelected(textView2);
                TextView textView3 = binding.messageView;
                ViewVisibilityUtils.markUnselected(textView3);
                String string = this.getContext().getString(R.string.all);
                binding.titleView.setText(string);
                String string2 = this.getContext().getString(R.string.this_month);
                binding.messageView.setText(string2);
                break;
            }
            case THIS_MONTH: {
                TextView textView = binding.titleView;
                ViewVisibilityUtils.markUnselected(textView);
                TextView textView2 = binding.actionView;
                ViewVisibilityUtils.markUnselected(textView2);
                TextView textView3 = binding.messageView;
                ViewVisibilityUtils.markSelected(textView3);
                String string = this.getContext().getString(R.string.all);
                binding.titleView.setText(string);
                String string2 = this.getContext().getString(R.string.this_week);
                binding.actionView.setText(string2);
                break;
            }
            // Any other constant leaves the views unchanged, but scope is still updated and the
            // listener still called.
            default:
                break;
        }
        // Assigned only after the views are updated, so a listener reading the public scope field
        // sees the new value.
        this.scope = timeRange;
        TimeRangeListener listener = this.listener;
        if (listener != null) {
            listener.onTimeRangeSelected(timeRange);
        }
    }

    public final TimeRangeListener getListener() {
        return this.listener;
    }

    public final void setListener(TimeRangeListener listener) {
        this.listener = listener;
    }
}
