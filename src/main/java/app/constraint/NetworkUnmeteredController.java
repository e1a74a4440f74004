package app.constraint;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;

import executor.TaskExecutor;

import tracker.Trackers;

import work.NetworkType;

import workmodel.WorkSpec;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor)
                .networkStateTracker);
    }

    @Override
    public boolean isRelevant(WorkSpec workSpec) {
        NetworkType requirements = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED is handled here only from API 30. On older versions, specs with
        // that type are not relevant here.
        return requirements == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && requirements == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // Constrained while disconnected or on a metered network.
        return !value.connected || value.metered;
    }
}
