/*
 * Reacts to the outcome of sending favourite contacts to the device. A Status2 result picks the
 * success or failure coroutine, both launched in the fragment's lazyPrimary scope and handed the
 * same resultHolder so either can detach and clear the connection observer. A Success result
 * carries a progress number forwarded to the sync dialog.
 */
package app.callbacks;

import app.settings.MultiTypeDialog;
import app.livedata.DeviceConnectionLiveData;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.fragment.FavouriteContactsFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FavouriteContactsSendCallback implements ResultListener<Integer> {
    public final FavouriteContactsFragment fragment;
    /**
     * Shared mutable box holding the connection LiveData being observed; the launched coroutines
     * read it, remove the observer and null it.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> resultHolder;

    public FavouriteContactsSendCallback(FavouriteContactsFragment fragment, kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> resultHolder) {
        this.fragment = fragment;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(Result<Integer> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                BuildersKt.launch(this.fragment.lazyPrimary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendContactsStatusCoroutine(this.resultHolder, this.fragment, null));
            } else {
                BuildersKt.launch(this.fragment.lazyPrimary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncFailureCoroutine(this.fragment, this.resultHolder, null));
            }
        } else if (result instanceof Result.Success) {
            MultiTypeDialog multiTypeDialog = this.fragment.syncDialog;
            // The dialog may not be shown, in which case progress updates are dropped.
            if (multiTypeDialog != null) {
                multiTypeDialog.postLayoutUpdate(((Number) ((Result.Success) result).result).intValue());
            }
        }
    }
}
