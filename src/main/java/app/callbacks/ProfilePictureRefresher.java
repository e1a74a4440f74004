/*
 * Coroutine body that reloads the fragment's profile picture. ProfilePictureSaver starts it on the
 * main dispatcher after the downloaded image has been written, so the reload reads the new file on
 * the UI thread. Neither invokeSuspend nor invoke suspends; each calls loadProfilePicture once and
 * returns Unit.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import caldabex.reflex.fragment.SettingsFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.fragment.SettingsFragment$getProfilePicture$1$1$2", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfilePictureRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception if the coroutine was resumed with a failed Result,
        // so the reload runs only on a normal resume.
        ResultKt.throwOnFailure(result);
        this.fragment.loadProfilePicture();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The body runs inline here instead of through the new instance's invokeSuspend; any
        // change to the work must be made in both places.
        ProfilePictureRefresher profilePictureRefresher = new ProfilePictureRefresher(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(unit);
        this.fragment.loadProfilePicture();
        return unit;
    }

    public ProfilePictureRefresher(SettingsFragment settingsFragment, Continuation<? super ProfilePictureRefresher> continuation) {
        // Arity 2 matches Function2 of scope plus continuation.
        super(2, (Continuation) continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Only the fragment is captured, so the value argument is not needed.
        return (Continuation<Unit>) (Continuation) new ProfilePictureRefresher(this.fragment, (Continuation) continuation);
    }
}
