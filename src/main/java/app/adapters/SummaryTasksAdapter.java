/*
 * RecyclerView adapter that shows at most four Tasks as progress rows. Each row is tinted and
 * given an icon chosen by the task's HealthDataType tag. The list starts empty and is filled by
 * the caller through the public field, and the context is used to resolve theme colors on every
 * bind. Each row's container gets a ClickHandler bound to this adapter.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppHelpersKt;
import app.sync2.HealthDataType;

import caldabex.reflex.callbacks.ClickHandler;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.ProgressBinding3;

import api.request.Tasks;

public final class SummaryTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Filled by the caller; the size is read on each getItemCount call, so the caller notifies the
     * adapter after changing it.
     */
    public final ArrayList<Tasks> items = new ArrayList<>();

    public SummaryTasksAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Caps the count at 4: with 6 tasks only positions 0 to 3 are bound.
        return this.items.size() < 4 ? this.items.size() : 4;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.item_titan_daily_tasks, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProgressBinding3 progressBinding3 = (ProgressBinding3) ((BindingViewHolder) viewHolder).binding;
        progressBinding3.setState(this.items.get(i));
        progressBinding3.container.setOnClickListener(new ClickHandler(this, 7));
        progressBinding3.setProgress(i == 4 && this.items.size() > 4 ? Integer.valueOf(this.items.size() - 4) : Integer.valueOf(0));
        // Made visible again on every bind because check-in rows hide the icon and holders are
        // recycled.
        progressBinding3.iconView.setVisibility(View.VISIBLE);
        HealthDataType tag = this.items.get(i).tag;
        switch (tag) {
            case STEP_GOAL:
            case STEPS:
                // ColorStateList.valueOf wraps the one resolved theme color, so the bar has the
                // same tint in every state.
                progressBinding3.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.stepsColor)));
                progressBinding3.iconView.setImageResource(R.drawable.ic_steps_summary);
                break;
            case ACTIVE_TIME:
            case MULTI_SPORT_ACTIVITY_TIME:
            case ANY_MULTI_SPORT_ACTIVITY:
                progressBinding3.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.multiSportColor)));
                progressBinding3.iconView.setImageResource(R.drawable.ic_multisport_summary);
                break;
            // Calories reuse the multi-sport tint but have an icon of their own.
            case CALORIES:
                progressBinding3.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.multiSportColor)));
                progressBinding3.iconView.setImageResource(R.drawable.ic_calories_goal);
                break;
            case SLEEP_GOAL:
            case SLEEP_SCORE:
            case SLEEP_TIME:
                progressBinding3.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.lightSleepColor)));
                progressBinding3.iconView.setImageResource(R.drawable.ic_sleep_summary);
                break;
            // Check-in rows hide the icon and use the sleep tint.
            case APP_CHECK_IN:
                progressBinding3.iconView.setVisibility(View.GONE);
                progressBinding3.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.lightSleepColor)));
                break;
            // Any tag without its own case gets the sleep tint with the multi-sport icon.
            default:
                progressBinding3.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.lightSleepColor)));
                progressBinding3.iconView.setImageResource(R.drawable.ic_multisport_summary);
                break;
        }
        // Applies setState and setProgress at once so the row is complete before layout.
        progressBinding3.executePendingBindings();
    }
}
