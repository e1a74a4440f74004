package app.constraint;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;

import executor.TaskExecutor;

import tracker.Trackers;

import work.NetworkType;

import workmodel.WorkSpec;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor)
                .networkStateTracker);
    }

    @Override
    public boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // From API 26 the network must also be validated. Before that, being connected is enough.
        boolean networkUnavailable = Build.VERSION.SDK_INT >= 26
                ? !value.connected || !value.validated
                : !value.connected;
        return networkUnavailable;
    }
}
