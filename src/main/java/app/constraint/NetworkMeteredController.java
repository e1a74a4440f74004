/*
 * Holds back work that requires a METERED network until the shared network-state tracker reports a
 * connected metered network; before API 26, only connectivity is checked.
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

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(WorkManagerImpl.getInstance(context).getTrackers()
                .getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26,"
                    + " only checking for connected state.");
            return !value.isConnected();
        }
        // Both conditions are needed, so an unmetered Wi-Fi keeps METERED work waiting just as
        // having no connection does.
        return !value.isConnected() || !value.isMetered();
    }
}
