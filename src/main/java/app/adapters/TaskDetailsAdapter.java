/*
 * Lists task details as rows, each with a linear progress bar, from a task list that starts empty
 * and that callers fill. Each row binds its task, then tints the progress bar with a theme colour
 * chosen by the task's tag. The bindings are flushed at the end of each bind, so the data and the
 * tint land together.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StatusBinding;

import com.titan.smartworld.R;

import app.sync2.AppHelpersKt;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import api.request.Tasks;

public final class TaskDetailsAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final ArrayList<Tasks> tasks;
	public final Context context;

	public TaskDetailsAdapter(Context context) {
		this.context = context;
		this.tasks = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return this.tasks.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.item_daily_task_details, parent, false, null);
		return new BindingViewHolder(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		StatusBinding statusBinding = (StatusBinding) ((BindingViewHolder) holder).binding;
		statusBinding.setViewModel(this.tasks.get(position));

		// Calories and active time share the multi-sport colour, and sleep tags use the
		// light-sleep colour. Other tags clear the tint.
		switch (this.tasks.get(position).tag) {
			// Step tags use the steps theme colour.
			case STEPS:
			case STEP_GOAL:
				statusBinding.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.stepsColor)));
				break;
			case CALORIES:
			case ACTIVE_TIME:
			case MULTI_SPORT_ACTIVITY_TIME:
				statusBinding.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.multiSportColor)));
				break;
			case SLEEP_TIME:
			case SLEEP_GOAL:
			case SLEEP_SCORE:
				statusBinding.progressBar.setProgressTintList(ColorStateList.valueOf(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.lightSleepColor)));
				break;
			default:
				// Clearing the tint matters for recycled rows, which would otherwise keep the tint
				// of the task bound before.
				statusBinding.progressBar.setProgressTintList(null);
				break;
		}
		statusBinding.executePendingBindings();
	}
}
