/*
 * Shows level progress rows in a RecyclerView backed by the public levels list. Each row's binding
 * receives its Levels object as view model, and the progress bar is then set directly from
 * getProgress, with values at or below zero drawn as zero. Callers change levels and notify the
 * adapter themselves.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import api.request.Levels;
import app.databinding.ProgressBinding4;
import app.ui.BindingViewHolder;

import java.util.ArrayList;

public final class LevelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final ArrayList<Levels> levels;

    public LevelsAdapter(Context context) {
        this.context = context;
        levels = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's binding is the one inflated in onCreateViewHolder.
        ProgressBinding4 levelProgress = (ProgressBinding4) ((BindingViewHolder) holder).binding;

        Levels level = levels.get(position);

        levelProgress.setViewModel(level);

        float progress = level.getProgress();
        // Zero or negative progress resets the bar to zero.
        if (progress > 0.0f) {
            // A value such as 45.5 passes through unchanged and no upper bound is applied here,
            // while -3.0 takes the other branch and shows 0.
            levelProgress.userLevelProgressBar.setProgress(progress);
        } else {
            levelProgress.userLevelProgressBar.setProgress(0.0f);
        }

        // Forces the view-model binding to apply now so a recycled row does not briefly show the
        // previous level.
        levelProgress.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_levels,
                parent,
                false,
                null
        );
        return new BindingViewHolder(viewDataBinding);
    }

    @Override
    public final int getItemCount() {
        return levels.size();
    }
}
