/*
 * Implements the scheduler value supplier, an identity mapping for p_2 and a Firebase component
 * factory, with no state of its own.
 */
package app.core;

import eg.h_2;

import fc.p_2;

import app.flags.Scheduler;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SessionFactory implements ComponentFactory, p_2, ValueSupplier {

    public static final SessionFactory primaryInstance = new SessionFactory();
    public static final SessionFactory secondaryInstance = new SessionFactory();
    public static final SessionFactory tertiaryInstance = new SessionFactory();

    @Override
    public Object get() {
        ConfigKey<Long> longFlag = ConfigKeys.longFlag;
        return Scheduler.INSTANCE.get().getValue();
    }

    @Override
    public int a(int value) {
        return value;
    }

    @Override
    public Object create(ComponentContainer container) {
        // h_2 is looked up first, so an exception from that lookup stops create before any cg.a_2
        // is built; the new object takes no arguments.
        h_2 dependency = container.get(h_2.class);
        return new cg.a_2();
    }
}
