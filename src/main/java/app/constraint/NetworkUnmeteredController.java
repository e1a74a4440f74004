/*
 * Holds back work that requires an unmetered network until the shared network-state tracker
 * reports a connection that is not metered.
 */
package app.constraint;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(WorkManagerImpl.getInstance(context).getTrackers()
                .getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        NetworkType requirements = workSpec.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED work is handled here only from API 30 on; on lower levels this
        // controller ignores it.
        return requirements == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && requirements == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // A connected metered network, such as mobile data, still counts as constrained.
        return !value.isConnected() || value.isMetered();
    }
}
