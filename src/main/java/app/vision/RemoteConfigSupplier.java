/*
 * Wraps a config source as a Callable whose each call returns the instance id read from that
 * source.
 */
package app.vision;

import java.util.concurrent.Callable;

import app.common.ConfigSource;

/** Kind 1: reads the installation's instance id from the source. */
public final class RemoteConfigSupplier implements Callable<String> {
    public final ConfigSource source;
    public final int kind;

    public RemoteConfigSupplier(ConfigSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public String call() {
        // Nothing is cached here, so each call asks the source again.
        return source.getInstanceId();
    }
}
