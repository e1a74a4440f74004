/*
 * Runnable that performs one of three jobs chosen by the constructor used, which also sets mode
 * and fills the four untyped fields with different types. Mode 0 fetches conditional user
 * properties from the dispatcher's service into an AtomicReference and wakes the thread waiting on
 * it; mode 1 fetches the same data and sends it as bundles to a ResultCallback. Mode 2 runs a
 * Callable for a loader, checking a cancellation token around the call and completing a
 * TaskCompletionSource with the result or the error.
 */
package app.measure;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.internal.Preconditions;
import app.errors.MlKitException;
import app.internal.ResultCallback;
import app.loading.LoaderBase;
import app.models.ModelLoader;
import app.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;
import measure.SyncPresenter;

public final class TaskRunner implements Runnable {

    /**
     * 0, 1 or 2, fixed by the constructor; run casts the fields according to it, so a field's type
     * depends on the mode.
     */
    public final int mode;
    public final Object owner;
    public final Object holder;

    public final Object name;
    public final Object origin;
    public final Object argument;

    public TaskRunner(final EventDispatcher service, AtomicReference holder, String id, String name, AppMetadata metadata) {
        this.mode = 0;
        this.owner = service;
        this.holder = holder;
        this.name = id;
        this.origin = name;
        this.argument = metadata;
    }

    public TaskRunner(final EventDispatcher service, String id, String name, AppMetadata metadata, ResultCallback callback) {
        this.mode = 1;
        this.owner = service;
        this.name = id;
        this.origin = name;
        this.argument = metadata;
        this.holder = callback;
    }

    /**
     * In this mode the roles swap: holder keeps the loader and owner the completion source, while
     * name, origin and argument hold the two tokens and the callable.
     */
    public TaskRunner(final LoaderBase owner, CancellationToken cancelled1, CancellationToken cancelled2, Callable callable, TaskCompletionSource source) {
        this.mode = 2;
        this.holder = owner;
        this.name = cancelled1;
        this.origin = cancelled2;
        this.argument = callable;
        this.owner = source;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final EventDispatcher ref = (EventDispatcher) owner;
                // notify in the finally block is only legal while holding this monitor.
                synchronized ((AtomicReference) holder) {
                    try {
                        var connection = ref.measurementService;
                        if (connection == null) {
                            ref.appContext.getLogger().error.log("(legacy) Failed to get conditional properties; not connected to service", null, name, origin);
                            ((AtomicReference) holder).set(Collections.emptyList());
                        } else {
                            List values;
                            if (TextUtils.isEmpty(null)) {
                                Preconditions.checkNotNull((AppMetadata) argument);
                                values = connection.getConditionalUserPropertiesFor((String) name, (String) origin, (AppMetadata) argument);
                            } else {
                                values = connection.getConditionalUserProperties(null, (String) name, (String) origin);
                            }
                            ((AtomicReference) holder).set(values);
                            // notifyListeners runs only after a successful fetch.
                            ref.notifyListeners();
                        }
                    } catch (RemoteException error) {
                        ref.appContext.getLogger().error.log("(legacy) Failed to get conditional properties; remote exception", null, name, error);
                        ((AtomicReference) holder).set(Collections.emptyList());
                    } finally {
                        ((AtomicReference) holder).notify();
                    }
                }
                break;
            }

            case 1: {
                // Starts empty so that the not-connected path sends an empty list.
                ArrayList<Bundle> bundles = new ArrayList<>();
                final EventDispatcher ref = (EventDispatcher) owner;
                try {
                    var connection = ref.measurementService;
                    if (connection == null) {
                        ref.appContext.getLogger().error.log("Failed to get conditional properties; not connected to service", (String) name, (String) origin);
                    } else {
                        Preconditions.checkNotNull((AppMetadata) argument);
                        var values = connection.getConditionalUserPropertiesFor((String) name, (String) origin, (AppMetadata) argument);
                        bundles = SyncPresenter.toBundleList(values);
                        ref.notifyListeners();
                    }
                } catch (RemoteException error) {
                    ref.appContext.getLogger().error.log("Failed to get conditional properties; remote exception", (String) name, (String) origin, error);
                } finally {
                    // The result is sent even if an exception occurred; it is empty in that case.
                    ref.appContext.getCallbacks().sendResult((ResultCallback) holder, bundles);
                }
                break;
            }

            default: {
                final LoaderBase owner = (LoaderBase) this.holder;
                final CancellationToken cancelled1 = (CancellationToken) this.name;
                final CancellationToken cancelled2 = (CancellationToken) this.origin;
                final Callable callable = (Callable) this.argument;
                final TaskCompletionSource source = (TaskCompletionSource) this.owner;

                Objects.requireNonNull(owner);
                // If already cancelled, nothing runs and control drops to the onCancelled call at
                // the end of the case.
                if (!cancelled1.isCancelled()) {
                    try {
                        Object result;
                        try {
                            // The first task to run for this loader stamps its load time; the cast
                            // requires the loader to be a ModelLoader, and a failed cast is
                            // wrapped like any runtime error below.
                            if (!owner.loaded.get()) {
                                // Record the load time the first time a task runs.
                                final ModelLoader loader = (ModelLoader) owner;
                                // The loader's own monitor guards the write of loadTime.
                                synchronized (loader) {
                                    loader.loadTime = loader.clock.now();
                                }
                                owner.loaded.set(true);
                            }

                            // Cancellation is checked again after the setup and after the call, so
                            // a cancel arriving at either point reports onCancelled instead of a
                            // result.
                            if (cancelled1.isCancelled()) {
                                cancelled2.onCancelled();
                                // break leaves the switch, so the final onCancelled below does not
                                // run a second time.
                                break;
                            }

                            result = callable.call();

                        } catch (RuntimeException exception) {
                            // Runtime failures from the loader setup or the callable become an
                            // MlKitException, which the outer catch passes to the source.
                            throw new MlKitException("Internal error has occurred when executing ML Kit tasks", exception);
                        }

                        if (cancelled1.isCancelled()) {
                            cancelled2.onCancelled();
                            break;
                        }

                        source.setResult(result);
                        break;
                    } catch (Exception exception) {
                        // A failure after cancellation is not reported as an exception; control
                        // falls through to onCancelled instead.
                        if (!cancelled1.isCancelled()) {
                            source.setException(exception);
                            break;
                        }
                    }
                }
                // Reached only when the token was cancelled before starting, or when an exception
                // arrived after cancellation.
                cancelled2.onCancelled();
            }
        }
    }
}
