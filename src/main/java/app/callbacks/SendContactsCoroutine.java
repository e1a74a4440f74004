/*
 * Coroutine body that starts observing a DeviceConnectionLiveData for the favourite-contacts
 * screen. The LiveData sits in an ObjectRef, so whatever it holds when the body runs is what gets
 * observed. SendContactsResetCoroutine, built on the same ref, removes the same listener later.
 * The body never suspends and always ends with Unit.
 */
package app.callbacks;

import app.chart.ChartStyler;
import app.livedata.DeviceConnectionLiveData;
import caldabex.reflex.fragment.FavouriteContactsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$3", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SendContactsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> $contacts;
    public final FavouriteContactsFragment this$0;

    public SendContactsCoroutine(kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> objectRef, FavouriteContactsFragment favouriteContactsFragment, kotlin.coroutines.Continuation<? super SendContactsCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$contacts = objectRef;
        this.this$0 = favouriteContactsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each continuation gets a new instance, so the captured ref and fragment carry over to
        // each run.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SendContactsCoroutine(this.$contacts, this.this$0, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendContactsCoroutine coroutine = new SendContactsCoroutine(this.$contacts, this.this$0, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invoke runs the body at once on the fresh copy and returns Unit whatever invokeSuspend
        // returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        result = this.$contacts.element;
        DeviceConnectionLiveData deviceConnectionLiveData = (DeviceConnectionLiveData) result;
        if (deviceConnectionLiveData != null) {
            // observeForever registers the fragment's listener with no lifecycle owner, so it
            // stays until removeObserver is called; LiveData requires this call on the main
            // thread.
            deviceConnectionLiveData.observeForever(this.this$0.onChangeListener);
        }
        return kotlin.Unit.INSTANCE;
    }
}
