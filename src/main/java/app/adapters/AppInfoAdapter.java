/*
 * Shows one toggle row per AppInfo entry and turns the entries marked blocked into a deduplicated
 * list of package names. Each bound row gets its data, a root click listener (ItemClickListener
 * mode 5) and a CheckedChangeListener in mode 0. That listener writes the switch state back into
 * appInfoList and rebinds the row, so the adapter and its listener share that list as their state.
 * A switch that is on means the entry is not blocked.
 */
package app.adapters;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.databinding.ToggleSwitchBinding;

public final class AppInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The constructor keeps the caller's list itself, so CheckedChangeListener's writes to blocked
     * are seen by the caller and by getSelectedPermissions.
     */
    public ArrayList<AppInfo> appInfoList;

    public AppInfoAdapter(Context context, ArrayList<AppInfo> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "appInfoList");
        this.context = context;
        this.appInfoList = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.appInfoList.size();
    }

    /**
     * Walks every entry and adds each package name of the blocked ones to a HashSet, so a name
     * shared by two blocked entries appears once. The result follows the set's order, not list
     * order, and is empty when nothing is blocked.
     */
    public final List<String> getSelectedPermissions() {
        HashSet hashSet = new HashSet<>();
        for (AppInfo appInfo : this.appInfoList) {
            if (appInfo.blocked) {
                Iterator<String> iterator = appInfo.packageNames.iterator();
                while (iterator.hasNext()) {
                    hashSet.add((String) iterator.next());
                }
            }
        }
        return CollectionsKt.toList(hashSet);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.appInfoList.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "appInfoList[position]");
        AppInfo appInfo = (AppInfo) item;
        ToggleSwitchBinding toggleSwitchBinding = (ToggleSwitchBinding) ((BindingViewHolder) holder).binding;
        toggleSwitchBinding.setState(appInfo);
        // Listeners are attached before setChecked, so setChecked(!blocked) reaches the listener
        // with isChecked equal to !blocked; mode 0 only writes when blocked equals isChecked, so
        // this call changes nothing.
        toggleSwitchBinding.getRoot().setOnClickListener(new ItemClickListener(this, position, 5));
        toggleSwitchBinding.toggle.setOnCheckedChangeListener(new CheckedChangeListener(this, position, 0));
        toggleSwitchBinding.toggle.setChecked(!appInfo.blocked);
        // Rows are numbered from 1: position 0 with name "Maps" shows "1) Maps".
        toggleSwitchBinding.labelText.setText(position + 1 + ") " + this.appInfoList.get(position).name);
        toggleSwitchBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_notification, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "viewDataBinding");
        return new BindingViewHolder(binding);
    }
}
