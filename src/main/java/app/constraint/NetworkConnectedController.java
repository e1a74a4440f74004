/*
 * Holds back work that requires a CONNECTED network until the shared network-state tracker reports
 * a usable connection.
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

public final class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(WorkManagerImpl.getInstance(context).getTrackers()
                .getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // From API 26 on, the connection must also be validated; before that, being connected is
        // enough. For example, an unvalidated Wi-Fi meets the constraint on API 25 but blocks the
        // work on API 26.
        boolean networkUnavailable = Build.VERSION.SDK_INT >= 26
                ? !value.isConnected() || !value.isValidated()
                : !value.isConnected();
        return networkUnavailable;
    }
}
