/*
 * Abstract holder for an ImageView, the root ConstraintLayout, a SwipeRefreshLayout, a
 * RecyclerView, a TimeLineSwitch and two TextViews. The constructor stores each argument in its
 * final field in order, with the last parameter, textView, going into timeText. ViewDataBinding is
 * given zero observable fields, so the binding itself watches nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caldabex.reflex.widget.TimeLineSwitch;

public abstract class TimelineSwipeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TimeLineSwitch timelineSwitch;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView timeText;
    public final static int includeId = 0;

    public TimelineSwipeBinding(@NonNull Object v, @NonNull View root,
                                @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
                                SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
                                @NonNull TimeLineSwitch timelineSwitch, @NonNull TextView labelText,
                                @NonNull TextView textView) {
        // The 0 means no observable fields are registered.
        super(v, root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.timelineSwitch = timelineSwitch;
        this.labelText = labelText;
        // timeText and labelText are separate views, given as the last two arguments in that
        // order.
        this.timeText = textView;
    }
}
