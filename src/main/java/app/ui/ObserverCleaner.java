package app.ui;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

/** Detaches what a screen started in a scope of its own: the scope's work is cancelled. */
public final class ObserverCleaner {
    private ObserverCleaner() {
    }

    public static void remove(LifecycleCoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
