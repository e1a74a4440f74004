/*
 * Stateless zero-argument function shared through INSTANCE. Each invoke returns a fresh
 * TaskPackage with a false flag, an empty payload and a null key.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class EmptyBytesCommand extends Lambda implements Function0 {
    public static final EmptyBytesCommand INSTANCE = new EmptyBytesCommand();

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), false, new byte[0], null);
    }

    public EmptyBytesCommand() {
        super(0);
    }
}
