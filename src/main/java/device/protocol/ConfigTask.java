/*
 * Each invoke builds a TaskPackage with an empty payload that carries the given
 * ActiveDataCountParser's uuid, the same value that parser's getKey returns.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigTask extends Lambda implements Function0 {
    public final ActiveDataCountParser config;

    public ConfigTask(ActiveDataCountParser activeDataCountParser) {
        super(0);
        this.config = activeDataCountParser;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[0], this.config.uuid);
    }
}
