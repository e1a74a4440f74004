/*
 * Coroutine body run when the favourite-contacts connection fails: if the fragment still has a
 * context, it hides the sync dialog, shows the sync-failure toast and closes the hosting activity.
 * It has no suspension points, so invoke runs the whole body at once on a fresh instance and
 * returns Unit.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.titan.smartworld.R;

import caldabex.reflex.activity.FavouriteContactsActivity;
import caldabex.reflex.fragment.FavouriteContactsFragment;

import app.chart.ChartStyler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.fragment.FavouriteContactsFragment$connectionStateObserver$1$1", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class ConnectionFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavouriteContactsFragment fragment;

    public ConnectionFailureCoroutine(FavouriteContactsFragment favouriteContactsFragment, Continuation<? super ConnectionFailureCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = favouriteContactsFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per start, bound to the same fragment; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new ConnectionFailureCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ConnectionFailureCoroutine coroutine = new ConnectionFailureCoroutine(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        // A fragment no longer attached has no context, and then nothing is shown or closed.
        Context context = this.fragment.getContext();
        if (context != null) {
            FavouriteContactsFragment favouriteContactsFragment = this.fragment;
            favouriteContactsFragment.showSyncDialog(false);
            // Duration 0 is Toast.LENGTH_SHORT; the cast that follows requires the host to be a
            // FavouriteContactsActivity and throws ClassCastException for any other host.
            Toast.makeText(context, favouriteContactsFragment.getString(R.string.favourite_contacts_sync_fail_message), 0).show();
            ((FavouriteContactsActivity) context).finish();
        }
        return Unit.INSTANCE;
    }
}
