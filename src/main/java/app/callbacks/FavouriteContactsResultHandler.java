/*
 * Handles one result of reading the favourite-contacts config on the main-thread coroutine started
 * by its listener. A Status2 result hides the loading indicator and shows a "something went wrong"
 * alert with an OK button over the container. A Success result hides loading, stores the config
 * through BandDataHelper's shared instance and opens FavouriteContactsActivity. Any other Result
 * subtype falls through with no visible effect. create and invoke each build a fresh handler
 * holding the same result and fragment, and invokeSuspend does all the work without ever
 * suspending.
 */
package app.callbacks;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sync2.BandDataHelper;

import app.watch.Result;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import com.titan.smartworld.R;

import caldabex.reflex.activity.FavouriteContactsActivity;
import caldabex.reflex.fragment.SettingsFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import titan.commons.FavouriteContactsConfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.chart.ChartStyler;

@DebugMetadata(c = "caldabex.reflex.fragment.SettingsFragment$openFavouriteContacts$1$onResult$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class FavouriteContactsResultHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsFragment fragment;
    // Set once in the constructor; the branch taken in invokeSuspend depends only on its runtime
    // subtype.
    public final Result<FavouriteContactsConfig> result;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        Result<FavouriteContactsConfig> result = this.result;
        // Status2 is treated as the error case: no config is saved and no screen is opened.
        if (result instanceof Result.Status2) {
            // Loading is hidden in both branches before anything else is shown, so the indicator
            // never stays up over the alert or the new activity.
            this.fragment.showLoading(false);
            ConstraintLayout constraintLayout = SettingsFragment.getBinding(this.fragment).container;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
            String message = this.fragment.getString(R.string.something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.something_went_wrong)");
            String buttonText = this.fragment.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok)");
            this.fragment.showAlert(constraintLayout, message, buttonText, null);
        } else if (result instanceof Result.Success) {
            this.fragment.showLoading(false);
            BandDataHelper.Companion companion = BandDataHelper.Companion;
            // The config is saved before the activity starts, so FavouriteContactsActivity can
            // read it from BandDataHelper.
            BandDataHelper.instance.saveFavouriteContactsConfig((FavouriteContactsConfig) ((Result.Success) this.result).result);
            this.fragment.startActivity(new Intent(this.fragment.getContext(), FavouriteContactsActivity.class));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a new handler bound to the caller's continuation and runs its body at once with
        // Unit; because the body never suspends, Unit is returned directly.
        FavouriteContactsResultHandler favouriteContactsResultHandler = new FavouriteContactsResultHandler(this.result, this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        favouriteContactsResultHandler.invokeSuspend(unit);
        return unit;
    }

    public FavouriteContactsResultHandler(Result<FavouriteContactsConfig> result, SettingsFragment settingsFragment, Continuation<? super FavouriteContactsResultHandler> continuation) {
        // Arity 2 matches the Function2 signature of scope plus continuation.
        super(2, (Continuation) continuation);
        this.result = result;
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies only the captured result and fragment; the value argument is ignored because this
        // lambda takes no input beyond its scope.
        return (Continuation<Unit>) (Continuation) new FavouriteContactsResultHandler(this.result, this.fragment, (Continuation) continuation);
    }
}
