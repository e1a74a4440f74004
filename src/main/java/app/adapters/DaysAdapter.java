/*
 * Shows a row of day chips from GamesDayItem entries. Each chip's style comes from the item's
 * selected and enabled flags, and each chip gets an ItemClickHandler built from the day, this
 * adapter, its position and mode 1. The ResultCallback is stored as listener for use by that
 * handler path.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppHelpersKt;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.SingleTextBinding;

import app.callbacks.GamesDayItem;
import app.callbacks.ResultCallback;
import androidx.core.content.ContextCompat;

public final class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<GamesDayItem> daysList;
    public final ResultCallback listener;

    /**
     * context is not null-checked, though later binds pass it to ContextCompat and the theme
     * lookup.
     */
    public DaysAdapter(Context context, ArrayList<GamesDayItem> arrayList, ResultCallback resultCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "daysList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultCallback, "listener");
        this.context = context;
        this.daysList = arrayList;
        this.listener = resultCallback;
    }

    @Override
    public final int getItemCount() {
        return this.daysList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.daysList.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "daysList[position]");
        GamesDayItem day = (GamesDayItem) item;
        SingleTextBinding singleTextBinding = (SingleTextBinding) ((BindingViewHolder) holder).binding;
        singleTextBinding.setViewModel(day);
        // The checks run in order, so selected wins over enabled: a selected day that is also
        // disabled still gets the selected drawable, primary colour and full alpha. An unselected
        // disabled day gets no background, colorOnSecondary and alpha 0.5.
        if (day.selected) {
            singleTextBinding.dayText.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_reflex_games_day_selected));
            singleTextBinding.dayText.setTextColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorPrimary));
            singleTextBinding.dayText.setAlpha(1.0F);
        } else if (!day.enabled) {
            // Background and alpha are set in every branch because holders are recycled; without
            // the reset, a chip that was once selected or dimmed would keep that look on a later
            // day.
            singleTextBinding.dayText.setBackground(null);
            singleTextBinding.dayText.setTextColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorOnSecondary));
            singleTextBinding.dayText.setAlpha(0.5F);
        } else {
            singleTextBinding.dayText.setBackground(null);
            singleTextBinding.dayText.setTextColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorOnPrimary));
            singleTextBinding.dayText.setAlpha(1.0F);
        }
        // The listener is rebuilt on each bind so the captured day and position match the row
        // being shown.
        singleTextBinding.dayText.setOnClickListener(new ItemClickHandler(day, this, position, 1));
        // Applies the setViewModel data now instead of on the next frame, so the row is complete
        // before it is drawn.
        singleTextBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_item_games_day, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "viewDataBinding");
        return new BindingViewHolder(binding);
    }
}
