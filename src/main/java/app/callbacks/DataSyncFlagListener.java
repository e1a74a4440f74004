/*
 * Callback that, on completion, tells the held DataSyncFragment its single fetch finished by
 * calling onSingleFetchFinished with false.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.DataSyncFragment;

public final class DataSyncFlagListener implements Callback {

    public final DataSyncFragment fragment;

    public DataSyncFlagListener(DataSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        fragment.onSingleFetchFinished(false);
    }
}
