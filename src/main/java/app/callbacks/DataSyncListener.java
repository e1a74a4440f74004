/*
 * Completion callback that tells the data-sync screen its monthly fetch has ended, always passing
 * false.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.DataSyncFragment;

public final class DataSyncListener implements Callback {
    public final DataSyncFragment fragment;

    public DataSyncListener(DataSyncFragment dataSyncFragment) {
        this.fragment = dataSyncFragment;
    }

    @Override
    public final void onComplete() {
        DataSyncFragment fragment = this.fragment;
        fragment.onMonthlyFetchFinished(false);
    }
}
