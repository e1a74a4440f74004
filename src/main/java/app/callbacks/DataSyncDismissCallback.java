/*
 * Completion callback handed to the blood pressure save in DataSyncResultCallback; when it fires,
 * it reports the monthly fetch as finished to the fragment with false.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.DataSyncFragment;

public final class DataSyncDismissCallback implements Callback {

    public final DataSyncFragment fragment;

    public DataSyncDismissCallback(DataSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        DataSyncFragment fragment = this.fragment;
        int i = DataSyncFragment.STATE_IDLE;
        fragment.onMonthlyFetchFinished(false);
    }
}
