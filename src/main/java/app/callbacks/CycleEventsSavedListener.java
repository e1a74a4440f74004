/*
 * Save-completion Callback bound to a DataSyncFragment. When saving completes, it ends the
 * fragment's monthly fetch by calling onMonthlyFetchFinished with false.
 */
package app.callbacks;

import app.datasave.Callback;

import caldabex.reflex.fragment.DataSyncFragment;

public final class CycleEventsSavedListener implements Callback {
    public final DataSyncFragment fragment;

    public CycleEventsSavedListener(DataSyncFragment dataSyncFragment) {
        this.fragment = dataSyncFragment;
    }

    @Override
    public final void onComplete() {
        DataSyncFragment dataSyncFragment = this.fragment;
        int state = DataSyncFragment.STATE_IDLE;
        dataSyncFragment.onMonthlyFetchFinished(false);
    }
}
