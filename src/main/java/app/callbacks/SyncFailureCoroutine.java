/*
 * Failure path after sending favourite contacts to the device. If the fragment still has a
 * context, it detaches and clears the shared connection observer, hides the sync dialog, shows a
 * failure toast and closes the hosting activity. Without a context it does nothing.
 */
package app.callbacks;

import kotlin.ResultKt;

import android.content.Context;
import android.widget.Toast;

import app.livedata.DeviceConnectionLiveData;
import caldabex.reflex.activity.FavouriteContactsActivity;
import caldabex.reflex.fragment.FavouriteContactsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$status$1$onResult$2", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SyncFailureCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FavouriteContactsFragment fragment;
    public final kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> resultHolder;

    public SyncFailureCoroutine(FavouriteContactsFragment fragment, kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> deviceConnectionLiveDataObjectRef,
                                kotlin.coroutines.Continuation<? super SyncFailureCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
        this.resultHolder = deviceConnectionLiveDataObjectRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null context means the fragment is no longer attached, so nothing is shown and the
        // shared holder is left untouched.
        Context context = this.fragment.getContext();
        if (context != null) {
            kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> deviceConnectionLiveData = this.resultHolder;
            FavouriteContactsFragment favouriteContactsFragment = this.fragment;
            DeviceConnectionLiveData it = deviceConnectionLiveData.element;
            if (it != null) {
                it.removeObserver(favouriteContactsFragment.onChangeListener);
            }
            // Clearing the shared box keeps it consistent with the success path, which also nulls
            // it after removing the observer.
            deviceConnectionLiveData.element = null;
            // Hides the dialog before the toast and before finishing, so it is not left open as
            // the activity closes.
            favouriteContactsFragment.showSyncDialog(false);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, favouriteContactsFragment.getString(com.titan.smartworld.R.string.favourite_contacts_sync_fail_message), 0).show();
            ((FavouriteContactsActivity) context).finish();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body immediately on a new instance bound to the given continuation and returns
        // Unit.
        SyncFailureCoroutine coroutine = new SyncFailureCoroutine(this.fragment, this.resultHolder, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // A copy sharing the same fragment and holder, for the coroutine machinery.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SyncFailureCoroutine(this.fragment, this.resultHolder, (kotlin.coroutines.Continuation) continuation);
    }
}
