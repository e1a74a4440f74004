/*
 * Bundles several factories with a set of shared constants. It reads the scheduler value as an
 * Integer, builds a dg.c_2.a_2 for the Firebase component container, and creates empty sorted
 * concurrent maps for Gson. The Symbol markers and the two queue objects are created once when the
 * class loads and are shared by every caller.
 */
package app.core;

import com.google.gson.internal.ObjectConstructor;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import ja.f7_2;
import ja.g7_2;
import app.flags.Scheduler;

import java.util.concurrent.ConcurrentSkipListMap;

import kotlinx.coroutines.internal.Symbol;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

public final class ChannelFactory implements ComponentFactory, ObjectConstructor, ValueSupplier {

    public static ChannelFactory instance;
    public static final ChannelFactory primaryInstance = new ChannelFactory();
    public static final f7_2 arrayQueue = new f7_2();
    public static final g7_2 linkedQueue = new g7_2();
    public static final Symbol emptyMarker = new Symbol("EMPTY");
    public static final Symbol offerSuccessMarker = new Symbol("OFFER_SUCCESS");
    public static final Symbol offerFailedMarker = new Symbol("OFFER_FAILED");
    public static final Symbol pollFailedMarker = new Symbol("POLL_FAILED");
    public static final Symbol enqueueFailedMarker = new Symbol("ENQUEUE_FAILED");
    public static final Symbol closeHandlerMarker = new Symbol("ON_CLOSE_HANDLER_INVOKED");
    public static final ChannelFactory secondaryInstance = new ChannelFactory();

    @Override
    public Object get() {
        ConfigKey<Long> longFlag = ConfigKeys.longFlag;
        // Returns null when the scheduler value is null; otherwise the Long is narrowed to int,
        // keeping only its low 32 bits, so 4294967297L becomes 1.
        return Scheduler.INSTANCE.get().getValue() == null ? null : Integer.valueOf((int) (long) Scheduler.INSTANCE.get().getValue());
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; it is
     * separate from primaryInstance and secondaryInstance.
     */
    public static ChannelFactory getInstance() {
        if (instance == null) {
            instance = new ChannelFactory();
        }
        return instance;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new dg.c_2.a_2(container.getProvider(cg.a_2.class));
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty map that keeps its keys sorted and allows concurrent
        // access.
        return new ConcurrentSkipListMap<>();
    }
}
