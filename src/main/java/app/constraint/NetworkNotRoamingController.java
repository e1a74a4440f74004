/*
 * Holds back work that requires a NOT_ROAMING network until the shared network-state tracker
 * reports a connection that is not roaming; before API 24, only connectivity is checked.
 */
package app.constraint;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(WorkManagerImpl.getInstance(context).getTrackers()
                .getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24,"
                    + " only checking for connected state.");
            return !value.isConnected();
        }
        // A connected but roaming mobile network still counts as constrained, so the work waits.
        return !value.isConnected() || !value.isNotRoaming();
    }
}
