/*
 * Declares a start operation that takes a request, an Executor and a callback, whose types are
 * empty abstract bases.
 */
package app.rpc;

import java.util.concurrent.Executor;

public abstract class TransportSetup {
    public abstract void start(SetupRequest request, Executor executor, SetupCallback callback);

    public static abstract class SetupRequest {
    }

    public static abstract class SetupCallback {
    }
}
