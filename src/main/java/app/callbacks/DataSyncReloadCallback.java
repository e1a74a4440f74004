/*
 * On completion, calls onMonthlyFetchFinished(false) on the fragment it was built with.
 * DataSyncCallback makes the same call.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.DataSyncFragment;

public final class DataSyncReloadCallback implements Callback
{
    public final DataSyncFragment fragment;

    public DataSyncReloadCallback(final DataSyncFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.onMonthlyFetchFinished(false);
    }
}
