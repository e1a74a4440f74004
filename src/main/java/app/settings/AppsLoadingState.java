/*
 * Coroutine body that shows or hides the loading overlay on the owner's binding. A true flag makes
 * the container and the icon visible and starts the icon; false stops the icon and then hides
 * both. Calling invoke builds a fresh copy with the same flag and owner and runs its body straight
 * away, so it returns without suspending.
 */
package app.settings;

import android.view.View;

import app.databinding.ListScreenBinding2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "caldabex.reflex.alert.AppsNotificationAlert$showLoading$1",
        f = "AppsNotificationAlert.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AppsLoadingState extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set at construction and copied into every instance that create makes; it picks the branch
    // invokeSuspend runs.
    public final boolean visible;
    public final AppNotificationAlert owner;

    public AppsLoadingState(boolean z, AppNotificationAlert appsNotificationAlert, Continuation<? super AppsLoadingState> continuation) {
        super(2, (Continuation) continuation);
        this.visible = z;
        this.owner = appsNotificationAlert;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumes with carries a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // The container is shown before the icon starts, and the icon is stopped before either is
        // hidden, so the icon is not left running out of view.
        if (this.visible) {
            View loadingContainer = ((ListScreenBinding2) this.owner.getBinding()).loadingContainer;
            Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
            loadingContainer.setVisibility(View.VISIBLE);

            View loadingIcon = ((ListScreenBinding2) this.owner.getBinding()).loadingIcon;
            Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
            loadingIcon.setVisibility(View.VISIBLE);
            ((ListScreenBinding2) this.owner.getBinding()).loadingIcon.start();
        } else {
            ((ListScreenBinding2) this.owner.getBinding()).loadingIcon.stop();

            View loadingIcon = ((ListScreenBinding2) this.owner.getBinding()).loadingIcon;
            Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
            loadingIcon.setVisibility(View.GONE);

            View loadingContainer = ((ListScreenBinding2) this.owner.getBinding()).loadingContainer;
            Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
            loadingContainer.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Runs on the caller's thread and returns Unit; the second argument becomes the new
        // instance's continuation.
        return ((AppsLoadingState) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is made rather than reusing this one, so each run starts from the same
        // flag and owner.
        return (Continuation<Unit>) (Continuation) new AppsLoadingState(this.visible, this.owner, (Continuation) continuation);
    }
}
