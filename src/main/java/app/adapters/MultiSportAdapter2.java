/*
 * Shows multi-sport activity entries as cards in a RecyclerView, holding the rows in an
 * AsyncListDiffer so that list changes are diffed with MultiSportDiffCallback off the main thread.
 * onCreateViewHolder inflates the card layout and stores the parent's context, which
 * onBindViewHolder later uses to load the card background. Binding fills the card's texts from the
 * entry, the Bluetooth manager and the time-formatting helpers. A ClickDispatcher on the card's
 * root handles taps.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;
import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.InfoCardBinding;
import kotlin.jvm.internal.Intrinsics;
import listeners.ClickDispatcher;
import app.model.TimeScale;
import api.request.MultiSport;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import app.ui.BindingViewHolder;

import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;

public final class MultiSportAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only in onCreateViewHolder, and binding needs it to be set; RecyclerView creates a
     * holder before binding it.
     */
    public Context context;
    public final AsyncListDiffer<MultiSport> differ;
    /**
     * Scope passed to the date formatter; it starts at DAY.
     */
    public TimeScale displayMode;
    public final MultiSportClickListener listener;

    public interface MultiSportClickListener {
        void onItemClick(MultiSport item);
    }

    public MultiSportAdapter2(MultiSportClickListener multiSportItemClickListener) {
        Intrinsics.checkNotNullParameter(multiSportItemClickListener, "multiSportItemClickListener");
        this.listener = multiSportItemClickListener;
        this.displayMode = TimeScale.DAY;
        this.differ = new AsyncListDiffer<>(this, new MultiSportDiffCallback());
    }

    /**
     * Reads whatever list the differ currently holds, so the count and the binding both follow the
     * last diff applied.
     */
    public final List<MultiSport> getCurrentList() {
        List<MultiSport> list = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "differ.currentList");
        return list;
    }

    /** The rows, as the calendar screen reads them. */
    public final List<MultiSport> getItems() {
        return getCurrentList();
    }

    @Override
    public final int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position gets its own view type, so card holders are reused only at the same
        // position.
        return i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.adapter_calender_event_item, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        return new BindingViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String description;
        MultiSport item = getCurrentList().get(position);
        InfoCardBinding binding = (InfoCardBinding) ((BindingViewHolder) holder).binding;
        BluetoothCommManager commManager = BluetoothCommManager.instance;
        // Throws a NullPointerException with this message if the Bluetooth manager singleton has
        // not been set.
        Objects.requireNonNull(commManager, "Communication manager is not initialized.");
        String activityName = commManager.getActivityName(item.activityType.getValue(), item.product);
        // The hour comes from formatting the date and parsing the text, so the format must produce
        // plain digits; it feeds the time-of-day label.
        int hour = Integer.parseInt(CommonUtils.hourFormat().format(item.date));
        Context context = null;
        // The subtitle reads as the time-of-day label, a space, then the activity name.
        String timeOfDayLabel = AppHelpersKt.getTimeOfDayLabel(hour) + " " + activityName;
        description = AppHelpersKt.buildActivityDescription(item);
        binding.titleView.setText(description);
        binding.subtitleView.setText(timeOfDayLabel);
        binding.valueView.setText(AppHelpersKt.formatDateForScope(item, this.displayMode));
        // Completed entries get the single-activity background, and the rest get the
        // multiple-activity one.
        if (item.complete) {
            View activityTimeView = holder.itemView.findViewById(R.id.tvActivityTime);
            Context boundContext = this.context;
            // Throws UninitializedPropertyAccessException if binding runs before any holder was
            // created.
            if (boundContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            } else {
                context = boundContext;
            }
            activityTimeView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_single_activity_curved));
        } else {
            View activityTimeView = holder.itemView.findViewById(R.id.tvActivityTime);
            Context boundContext = this.context;
            if (boundContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            } else {
                context = boundContext;
            }
            activityTimeView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_multiple_activity_curved));
        }
        // The dispatcher receives this adapter and the bound entry.
        binding.rootLayout.setOnClickListener(new ClickDispatcher(this, item, 6));
        binding.executePendingBindings();
    }
}
