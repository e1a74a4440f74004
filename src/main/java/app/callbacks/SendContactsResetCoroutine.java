package app.callbacks;

import app.chart.ChartStyler;
import app.livedata.DeviceConnectionLiveData;
import caldabex.reflex.fragment.FavouriteContactsFragment;

@vm.e_2(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$2", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SendContactsResetCoroutine extends vm.h_2 implements an.p_2 {
    public final bn.u_2<DeviceConnectionLiveData> $contacts;
    public final FavouriteContactsFragment this$0;

    public SendContactsResetCoroutine(bn.u_2<DeviceConnectionLiveData> objectRef, FavouriteContactsFragment favouriteContactsFragment, tm.d_2<? super SendContactsResetCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.$contacts = objectRef;
        this.this$0 = favouriteContactsFragment;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new SendContactsResetCoroutine(this.$contacts, this.this$0, (tm.d_2) continuation);
    }

    // Builds a fresh instance and runs its body at once with the unit value, so the result is
    // always unit.
    @Override
    public final Object t(Object obj, Object obj2) {
        SendContactsResetCoroutine coroutine = new SendContactsResetCoroutine(this.$contacts, this.this$0, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        ChartStyler.throwIfFailure(obj);
        
        // If the shared holder has live data, passes the fragment's onChangeListener to its k().
        // The holder is then set to null either way.
        obj = this.$contacts.z;
        DeviceConnectionLiveData deviceConnectionLiveData = (DeviceConnectionLiveData) obj;
        if (deviceConnectionLiveData != null) {
            deviceConnectionLiveData.k(this.this$0.onChangeListener);
        }
        this.$contacts.z = null;
        return qm.n_2.a;
    }
}
