/*
 * Shows daily tasks as rows with circular progress, from a task list that starts empty and that
 * callers fill through the public field. Each row binds its task through data binding, then sets
 * the circle's progress according to the task tag. Check-in tasks are always drawn full. The three
 * multi-sport tags use the task's own progress. Other tags do not set progress here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CircleProgressBinding;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import api.request.Tasks;

public final class DailyTaskCircleAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Context context;
	public final ArrayList<Tasks> tasks;

	public DailyTaskCircleAdapter(Context context) {
		this.context = context;
		// Starts empty. Callers add tasks to this list and must notify the adapter so the rows
		// refresh.
		this.tasks = new ArrayList<>();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with the stored context rather than the parent view's context.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_daily_task_circle, parent, false, null);
		return new BindingViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		CircleProgressBinding circleProgressBinding = (CircleProgressBinding) ((BindingViewHolder) holder).binding;
		circleProgressBinding.setData(this.tasks.get(position));
		switch (this.tasks.get(position).tag) {
			case APP_CHECK_IN:
				circleProgressBinding.progressCircle.setProgress(1.0f);
				break;
			case MULTI_SPORT_ACTIVITY:
			case ANY_MULTI_SPORT_ACTIVITY:
			case MULTI_SPORT_ACTIVITY_TIME:
				circleProgressBinding.progressCircle.setProgress(this.tasks.get(position).progress);
				break;
		}

		// Applies the bound task and the progress value at once, so a recycled row never draws a
		// stale state.
		circleProgressBinding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return tasks.size();
	}
}
