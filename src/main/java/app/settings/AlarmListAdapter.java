/*
 * Feeds a RecyclerView with one switch row per AlarmModel in alarmList. onCreateViewHolder
 * inflates each row through data binding, and onBindViewHolder gives the row its model and wires
 * its delete button and toggle.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CheckedChangeListener;
import app.clicks.IndexedClickListener;
import app.databinding.PreferenceSwitchBinding;
import app.ui.BindingViewHolder;

import com.titan.smartworld.R;

import java.util.ArrayList;

public final class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public SelectionListener listener;

    /**
     * Starts empty, so no rows show until items are added; getItemCount reads its size directly.
     */
    public ArrayList<AlarmModel> alarmList;

    public AlarmListAdapter(Context context, SelectionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.alarmList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.alarmList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object obj = this.alarmList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "alarmList[position]");
        final AlarmModel alarmModel = (AlarmModel) obj;
        // The cast holds only because onCreateViewHolder always returns a BindingViewHolder around
        // this layout's binding.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        PreferenceSwitchBinding viewBinding = (PreferenceSwitchBinding) bindingViewHolder.binding;
        viewBinding.setPreference(alarmModel);
        // Listeners are set again on each bind, replacing those left on a recycled row. Delete
        // gets the model itself, while the toggle gets the position as it was at bind time.
        viewBinding.deleteButton.setOnClickListener(new IndexedClickListener(this, alarmModel, 11));
        viewBinding.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, position, 1));
        // Applies the new model to the views now rather than on the next frame, so a recycled row
        // doesn't briefly show the previous alarm.
        viewBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_dialog_alarm_item, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "viewDataBinding");
        return new BindingViewHolder(viewDataBinding);
    }
}
