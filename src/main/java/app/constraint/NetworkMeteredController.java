package app.constraint;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;

import executor.TaskExecutor;

import tracker.Trackers;

import work.Logger;
import work.NetworkType;

import workmodel.WorkSpec;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.makeTag("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor)
                .networkStateTracker);
    }

    @Override
    public boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // Before API 26 the metered flag is not consulted, so any connected network satisfies the
        // constraint.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26,"
                    + " only checking for connected state.");
            return !value.connected;
        }
        // Needs a connected network that is metered. An unmetered connection counts as
        // constrained.
        return !value.connected || !value.metered;
    }
}
