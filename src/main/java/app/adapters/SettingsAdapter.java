/*
 * Shows settings rows in two layouts chosen by each row's mode. Mode 1 is a parent row with a
 * label and an icon shown only when it has children, and mode 2 is a detail row with a child's
 * title. Parent taps go to ItemClickHandler with the row position, and detail taps go to
 * ItemActionClickListener; both handlers receive this adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.callbacks.IntCallback2;
import app.databinding.BaseLayoutBinding2;
import app.databinding.CardBinding;
import app.listeners.ItemActionClickListener;
import app.ui.BindingViewHolder;

import java.util.ArrayList;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final IntCallback2 listener;
    /**
     * This field is not final, so assigning a new list here leaves settingsModelList on the old
     * one. Both fields start as the same object from the constructor.
     */
    public ArrayList<SettingsNavigation> settingsList;
    // The same rows under the name the click handler reads (it opens and closes parents in it).
    public final ArrayList<SettingsNavigation> settingsModelList;

    public SettingsAdapter(Context context, IntCallback2 intCallback2, ArrayList<SettingsNavigation> arrayList) {
        this.listener = intCallback2;
        this.settingsList = arrayList;
        this.settingsModelList = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.settingsList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The mode doubles as the view type, so onCreateViewHolder receives 1 or 2 for the two row
        // kinds.
        return this.settingsList.get(i).mode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_settings_item, viewGroup, false, null);
            return new BindingViewHolder(inflate);
        }
        // Any mode other than 1 or 2 still gets the parent layout, but onBindViewHolder binds
        // nothing for it, so such a row stays blank.
        if (i != 2) {
            ViewDataBinding inflate2 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_settings_item, viewGroup, false, null);
            return new BindingViewHolder(inflate2);
        }
        ViewDataBinding inflate3 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_settings_details_item, viewGroup, false, null);
        return new BindingViewHolder(inflate3);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final SettingsNavigation settingsNavigation = this.settingsList.get(i);
        // The holder's view type picks the branch. It equals the row's mode because
        // getItemViewType returns the mode.
        int itemViewType = holder.getItemViewType();
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                return;
            }
            TextView titleView = ((BaseLayoutBinding2) ((BindingViewHolder) holder).binding).titleView;
            titleView.setText(settingsNavigation.settingsChild.title);
            holder.itemView.setOnClickListener(new ItemActionClickListener(this, settingsNavigation, 9));
            return;
        }
        CardBinding cardBinding = (CardBinding) ((BindingViewHolder) holder).binding;
        cardBinding.label.setText(settingsNavigation.getSettingsParent().title);
        holder.itemView.setOnClickListener(new ItemClickHandler(settingsNavigation, this, i, 4));
        View icon = cardBinding.icon;
        // The expression is true when the parent has children, which gives 0 (VISIBLE); with no
        // children it gives 8 (GONE).
        icon.setVisibility(settingsNavigation.getSettingsParent().children.isEmpty() ^ true ? 0 : 8);
    }
}
