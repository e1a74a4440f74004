package app.constraint;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;

import executor.TaskExecutor;

import tracker.Trackers;

import work.Logger;
import work.NetworkType;

import workmodel.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.makeTag("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor)
                .networkStateTracker);
    }

    @Override
    public boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // Before API 24 the roaming flag is not consulted, so any connected network satisfies the
        // constraint.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24,"
                    + " only checking for connected state.");
            return !value.connected;
        }
        // Needs a connected network that is not roaming.
        return !value.connected || !value.notRoaming;
    }
}
