/*
 * Callback that keeps a reference to a DataSyncFragment and, on completion, hands control back to
 * it so the monthly fetch step is closed.
 */
package app.callbacks;

import app.datasave.Callback;

import caldabex.reflex.fragment.DataSyncFragment;

public final class DataSyncStartListener implements Callback {
    /**
     * Held for the listener's whole lifetime. onComplete calls into it without a null check.
     */
    public final DataSyncFragment fragment;

    public DataSyncStartListener(DataSyncFragment dataSyncFragment) {
        this.fragment = dataSyncFragment;
    }

    @Override
    public final void onComplete() {
        DataSyncFragment dataSyncFragment = this.fragment;
        int state = DataSyncFragment.STATE_IDLE;
        // Ends the monthly fetch with false, the same as CycleEventsSavedListener.
        dataSyncFragment.onMonthlyFetchFinished(false);
    }
}
