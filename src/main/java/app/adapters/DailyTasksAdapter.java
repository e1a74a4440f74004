/*
 * Shows up to four daily tasks as rank rows with coloured progress circles, from a task list that
 * starts empty and is filled by callers. When there are more than four tasks, the fourth row also
 * gets a "+n" count for itself plus the tasks that are not shown. The circle's colour comes from a
 * theme attribute chosen by the task's tag. Its progress is full for a submitted task, and the
 * task's own progress otherwise.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RankBinding;

import com.titan.smartworld.R;

import app.sync2.AppHelpersKt;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import caldabex.reflex.callbacks.ClickHandler;

import api.request.Tasks;

public final class DailyTasksAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Context context;
	public final ArrayList<Tasks> tasks;

	public DailyTasksAdapter(Context context) {
		this.context = context;
		this.tasks = new ArrayList<>();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.item_daily_tasks, parent, false, null);
		return new BindingViewHolder(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		RankBinding rankBinding = (RankBinding) ((BindingViewHolder) holder).binding;
		rankBinding.setModel(this.tasks.get(position));
		// The click handler is built from the adapter and a numeric code, not from the row
		// position.
		rankBinding.itemLayout.setOnClickListener(new ClickHandler(this, 6));
		// Only the fourth row, and only when some tasks are hidden. For example, with 7 tasks,
		// positions 4 to 6 are hidden, the score is 7 - 3 = 4 and the text reads "+4".
		if (position == 3 && this.tasks.size() > 4) {
			rankBinding.setScore((this.tasks.size() - 3));
			// Reads the score back from the binding just after setting it.
			rankBinding.rankView.setText(String.format("+%d", new Object[]{rankBinding.score}));
		} else {
			// Resets the score on every other row, so a recycled holder does not carry over a
			// score from a fourth-row bind.
			rankBinding.setScore(0);
		}
		// A submitted task counts as complete, whatever its stored progress.
		float progressPercent = this.tasks.get(position).isSubmitted ? 1.0f : this.tasks.get(position).progress;
		// Check-in, step-type, sleep-type and multi-sport tags each get their own theme colour. A
		// tag outside these groups sets neither colour nor progress.
		switch (this.tasks.get(position).tag) {
			case APP_CHECK_IN:
				rankBinding.progressCircle.setProgressColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorOnPrimary));
				rankBinding.progressCircle.setProgress(progressPercent);
				break;
			case STEPS:
			case ACTIVE_TIME:
			case CALORIES:
			case STEP_GOAL:
				rankBinding.progressCircle.setProgressColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.stepsColor));
				rankBinding.progressCircle.setProgress(progressPercent);
				break;
			case SLEEP_TIME:
			case SLEEP_GOAL:
			case SLEEP_SCORE:
				rankBinding.progressCircle.setProgressColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.deepSleepColor));
				rankBinding.progressCircle.setProgress(progressPercent);
				break;
			case MULTI_SPORT_ACTIVITY:
			case MULTI_SPORT_ACTIVITY_TIME:
			case ANY_MULTI_SPORT_ACTIVITY:
				rankBinding.progressCircle.setProgressColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.multiSportColor));
				rankBinding.progressCircle.setProgress(progressPercent);
				break;
		}

		rankBinding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		// Caps the list at four rows. For example, 2 tasks give 2 rows, and 9 tasks give 4.
		return tasks.size() < 4 ? tasks.size() : 4;
	}
}
