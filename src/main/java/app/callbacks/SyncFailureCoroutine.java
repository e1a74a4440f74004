package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import app.livedata.DeviceConnectionLiveData;
import caldabex.reflex.activity.FavouriteContactsActivity;
import caldabex.reflex.fragment.FavouriteContactsFragment;

@vm.e_2(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$status$1$onResult$2", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SyncFailureCoroutine extends vm.h_2 implements an.p_2 {
    public final FavouriteContactsFragment fragment;
    public final bn.u_2<DeviceConnectionLiveData> resultHolder;

    public SyncFailureCoroutine(FavouriteContactsFragment fragment, bn.u_2<DeviceConnectionLiveData> deviceConnectionLiveDataObjectRef,
                                tm.d_2<? super SyncFailureCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.fragment = fragment;
        this.resultHolder = deviceConnectionLiveDataObjectRef;
    }

    @Override
    public final Object q(Object result) {
        dl.b_2.p(result);
        // With the fragment detached there is no context, so nothing runs: the observer stays
        // registered and the holder keeps its value.
        Context context = this.fragment.getContext();
        if (context != null) {
            bn.u_2<DeviceConnectionLiveData> deviceConnectionLiveData = this.resultHolder;
            FavouriteContactsFragment favouriteContactsFragment = this.fragment;
            // Observer removed and holder cleared before the UI reacts, so later connection
            // changes no longer reach onChangeListener.
            DeviceConnectionLiveData it = deviceConnectionLiveData.z;
            if (it != null) {
                it.removeObserver(favouriteContactsFragment.onChangeListener);
            }
            deviceConnectionLiveData.z = null;
            favouriteContactsFragment.showSyncDialog(false);
            // The short toast uses the activity context before it finishes; the cast requires the
            // fragment to be hosted by FavouriteContactsActivity.
            Toast.makeText(context, favouriteContactsFragment.getString(com.titan.smartworld.R.string.favourite_contacts_sync_fail_message), 0).show();
            ((FavouriteContactsActivity) context).finish();
        }
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object scope, Object continuation) {
        SyncFailureCoroutine coroutine = new SyncFailureCoroutine(this.fragment, this.resultHolder, (tm.d_2) continuation);
        qm.n_2 unit = qm.n_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new SyncFailureCoroutine(this.fragment, this.resultHolder, (tm.d_2) continuation);
    }
}
