/*
 * Combines a tagged log helper, two int mappings for the p_2 interface (identity and clamping),
 * the scheduler value supplier and a Firebase factory for eg.b_2. None of these methods read or
 * change instance state.
 */
package app.core;

import fc.p_2;

import app.flags.Scheduler;

import app.vision.y_2;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class OxygenLogger implements ComponentFactory, p_2, ValueSupplier {

    public static OxygenLogger instance;
    public static final OxygenLogger primaryInstance = new OxygenLogger();
    public static final OxygenLogger secondaryInstance = new OxygenLogger();
    public static final OxygenLogger tertiaryInstance = new OxygenLogger();

    @Override
    public Object get() {
        ConfigKey<Long> longFlag = ConfigKeys.longFlag;
        return Scheduler.INSTANCE.get().getValue();
    }

    /**
     * Sends the message to y_2.n under the fixed tag OxygenUtil.
     */
    public static void logOxygen(String str) {
        y_2.n("OxygenUtil", str);
    }

    public static OxygenLogger getInstance() {
        if (instance == null) {
            instance = new OxygenLogger();
        }
        return instance;
    }

    @Override
    public int a(int value) {
        return value;
    }

    @Override
    public Object create(ComponentContainer container) {
        // container.get resolves eg.a_2 at once when the component is created, unlike getProvider,
        // which defers the lookup.
        return new eg.b_2(container.get(eg.a_2.class));
    }

    // Positive values are clamped to the range 70..100.
    public int clampPercentage(int value) {
        // For example, 50 becomes 70, 150 becomes 100 and 85 stays 85, while 0 and -5 are returned
        // unchanged.
        return value > 0 ? Math.max(Math.min(value, 100), 70) : value;
    }
}
