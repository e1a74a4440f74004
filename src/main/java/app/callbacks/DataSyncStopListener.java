/*
 * Callback whose onComplete calls onMonthlyFetchFinished(false) on the stored DataSyncFragment,
 * the same call the pause listener makes.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.DataSyncFragment;

public final class DataSyncStopListener implements Callback {

    public final DataSyncFragment fragment;

    public DataSyncStopListener(DataSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        fragment.onMonthlyFetchFinished(false);
    }
}
