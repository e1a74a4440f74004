package app.callbacks;

import app.chart.ChartStyler;
import app.livedata.DeviceConnectionLiveData;
import caldabex.reflex.fragment.FavouriteContactsFragment;

@vm.e_2(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$3", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SendContactsCoroutine extends vm.h_2 implements an.p_2 {
    public final bn.u_2<DeviceConnectionLiveData> $contacts;
    public final FavouriteContactsFragment this$0;

    public SendContactsCoroutine(bn.u_2<DeviceConnectionLiveData> objectRef, FavouriteContactsFragment favouriteContactsFragment, tm.d_2<? super SendContactsCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.$contacts = objectRef;
        this.this$0 = favouriteContactsFragment;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new SendContactsCoroutine(this.$contacts, this.this$0, (tm.d_2) continuation);
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once with the unit value, so the result is
        // always unit.
        SendContactsCoroutine coroutine = new SendContactsCoroutine(this.$contacts, this.this$0, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        ChartStyler.throwIfFailure(obj);
        // If the holder has live data, passes onChangeListener to its g(). The holder is not
        // cleared here. SendContactsResetCoroutine reads the same holder, calls k(), and sets it
        // to null.
        obj = this.$contacts.z;
        DeviceConnectionLiveData deviceConnectionLiveData = (DeviceConnectionLiveData) obj;
        if (deviceConnectionLiveData != null) {
            deviceConnectionLiveData.g(this.this$0.onChangeListener);
        }
        return qm.n_2.a;
    }
}
