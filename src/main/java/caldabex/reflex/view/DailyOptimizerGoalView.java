/*
 * Lets the user pick one of three Daily Optimizer goals (sleep, steps or multi-sport) through
 * three tabs; the chosen goal's content is shown and its button highlighted. Each tab gets a
 * GoalClickListener tagged 0, 1 or 2. setGoal toggles the selection and reports the result to the
 * optional SelectionListener. The constructor also sets the layout's expanded flag from the
 * multi-sport option of the stored band, read through BluetoothCommManager, which must already be
 * initialized. detailsObserver is handed out as an androidx.lifecycle Observer for optimizer
 * details.
 */
package caldabex.reflex.view;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;

import app.sync2.WearableDevice;

import app.dashboard.GoalClickListener;
import app.dashboard.SelectionListener;

import app.databinding.SummaryListBinding;

import java.util.Objects;

import api.request.DailyOptimizer;
import api.request.DataType2;

import app.camera2.ScreenObserver;

import app.dashboard.data.ReflexPreferences;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;

/**
 * Screen to show the goal detail in daily optimizer.
 *
 */
public final class DailyOptimizerGoalView extends ConstraintLayout {
    public SelectionListener listener;

    /**
     * ALL is the no-selection state: no goal content is visible and no button is highlighted.
     */
    public DataType2 goal = DataType2.ALL;

    public final ScreenObserver detailsObserver = new ScreenObserver(this, 21);

    public SummaryListBinding binding;

    public DailyOptimizerGoalView(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);
        binding = (SummaryListBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_daily_optimizer_goal, this, true, null);

        binding.sleepTab.setOnClickListener(new GoalClickListener(this, 0));
        binding.stepsTab.setOnClickListener(new GoalClickListener(this, 1));
        binding.multiSportTab.setOnClickListener(new GoalClickListener(this, 2));

        // If the manager's static instance is not yet set, construction fails with a
        // NullPointerException carrying this message.
        final BluetoothCommManager commManager = BluetoothCommManager.instance;
        Objects.requireNonNull(commManager, "Communication manager is not initialized.");
        final ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        final WearableDevice band = preferences.getReflexBand();
        String macAddress = "";
        String productCode;
        // With no stored band, or a null product code, the empty string is used; the MAC address
        // below falls back to the empty string the same way.
        if (band == null || (productCode = band.productCode) == null) {
            productCode = "";
        }
        final WearableDevice currentBand = preferences.getReflexBand();
        if (currentBand != null) {
            final String address = currentBand.macAddress;
            if (address != null) {
                macAddress = address;
            }
        }
        // The options looked up for this band's product code and address decide the binding's
        // expanded flag through their multi-sport value.
        binding.setExpanded(commManager.getOptions2(productCode, macAddress).getMultiSport());
    }

    /**
     * Select a goal, or clear the selection when the same goal is chosen again.
     */
    public final void setGoal(@NonNull final DataType2 goal) {
        // Choosing the current goal again clears it. With SLEEP selected, setGoal(SLEEP) yields
        // ALL, while setGoal(STEPS) yields STEPS.
        this.goal = this.goal != goal ? goal : DataType2.ALL;

        switch (this.goal) {
            // Each goal case shows only its own content and gives only its own button the selected
            // background; ALL hides and clears all three.
            case SLEEP -> {
                binding.sleepContent.setVisibility(VISIBLE);
                binding.stepsContent.setVisibility(GONE);
                binding.multiSportContent.setVisibility(GONE);

                binding.sleepButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.daily_optimizer_goal_selected));
                binding.stepsButton.setBackground(null);
                binding.multiSportButton.setBackground(null);
            }
            case STEPS -> {
                binding.sleepContent.setVisibility(GONE);
                binding.stepsContent.setVisibility(VISIBLE);
                binding.multiSportContent.setVisibility(GONE);

                binding.sleepButton.setBackground(null);
                binding.stepsButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.daily_optimizer_goal_selected));
                binding.multiSportButton.setBackground(null);
            }
            case MULTI_SPORT -> {
                binding.sleepContent.setVisibility(GONE);
                binding.stepsContent.setVisibility(GONE);
                binding.multiSportContent.setVisibility(VISIBLE);

                binding.sleepButton.setBackground(null);
                binding.stepsButton.setBackground(null);
                binding.multiSportButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.daily_optimizer_goal_selected));
            }
            case ALL -> {
                binding.sleepButton.setBackground(null);
                binding.stepsButton.setBackground(null);
                binding.multiSportButton.setBackground(null);

                binding.sleepContent.setVisibility(GONE);
                binding.stepsContent.setVisibility(GONE);
                binding.multiSportContent.setVisibility(GONE);
            }
            default -> {
            }
        }

        // The listener receives the resulting goal, so on deselection it sees ALL rather than the
        // goal that was passed in.
        if (listener != null) {
            listener.onSelected(this.goal);
        }
    }

    public final Observer<DailyOptimizer> getDetailsObserver() {
        // Unchecked cast: the ScreenObserver is exposed as the typed observer that callers
        // register on optimizer data.
        return (Observer) detailsObserver;
    }

    public final SelectionListener getListener() {
        return listener;
    }

    public final void setListener(final SelectionListener listener) {
        this.listener = listener;
    }
}
