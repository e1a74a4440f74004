/*
 * Produces a request with an empty payload, the false flag and no parser key; INSTANCE is a
 * ready-made shared instance.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class EmptyCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyCommand INSTANCE = new EmptyCommand();

    public EmptyCommand() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), false, new byte[]{}, null);
    }
}
