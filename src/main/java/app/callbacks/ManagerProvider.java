/*
 * Lazy initializer that returns the shared DateChangeNotifier.instance; CycleChartFragment passes
 * the single INSTANCE to LazyKt.lazy. If the notifier has not been set, invoking it throws
 * NullPointerException with a message naming the uninitialized manager.
 */
package app.callbacks;

import app.sync2.DateChangeNotifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ManagerProvider extends Lambda implements Function0 {
    public static final ManagerProvider INSTANCE = new ManagerProvider();

    public ManagerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        DateChangeNotifier dateChangeNotifier = DateChangeNotifier.instance;
        Objects.requireNonNull(dateChangeNotifier, "MyCycle Communication manager is not initialized.");
        return dateChangeNotifier;
    }
}
