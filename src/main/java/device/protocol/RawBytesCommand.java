/*
 * Zero-argument function that packages the byte array given at construction into a TaskPackage
 * with a false flag and a null key. Every invoke passes on that same array reference.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class RawBytesCommand extends Lambda implements Function0 {
    public final byte[] bytes;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), false, this.bytes, null);
    }

    public RawBytesCommand(byte[] bytes) {
        super(0);
        this.bytes = bytes;
    }
}
