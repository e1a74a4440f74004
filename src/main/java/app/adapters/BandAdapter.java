/*
 * RecyclerView adapter that shows one row per ChooseBandCombo in the list it is given, binding
 * each combo's band, wearable device and selected flag into a DetailBinding2. Each bind puts three
 * ActionClickListener instances, kinds 0 to 2, on the icon, action and subtitle views, so a tap on
 * any of them reaches the SelectionCountCallback given to the constructor.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.DetailBinding2;

public final class BandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list is stored, not a copy, so the count and binding read whatever it holds
     * at the moment they run.
     */
    public final ArrayList<ChooseBandCombo> scannedList;
    public final SelectionCountCallback listener;

    public BandAdapter(ArrayList<ChooseBandCombo> arrayList, SelectionCountCallback selectionCountCallback) {
        this.scannedList = arrayList;
        this.listener = selectionCountCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.scannedList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.adapter_band_display_and_name, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChooseBandCombo t = this.scannedList.get(i);
        DetailBinding2 detailBinding2 = (DetailBinding2) ((BindingViewHolder) viewHolder).binding;
        detailBinding2.setViewModel(t.band);
        detailBinding2.setItem(t.wearableDevice);
        detailBinding2.setSelected(t.selected);
        // New listeners replace those on a recycled holder at each bind, so a row never keeps a
        // listener from an earlier position.
        detailBinding2.iconView.setOnClickListener(new ActionClickListener(this, 0));
        detailBinding2.actionView.setOnClickListener(new ActionClickListener(this, 1));
        detailBinding2.subtitleView.setOnClickListener(new ActionClickListener(this, 2));
        // Applies the values set above at once rather than on the next frame, so the row is
        // complete before it is measured.
        detailBinding2.executePendingBindings();
    }
}
