/*
 * Each invoke builds a four-byte command, 9, 6, 3 followed by the given code byte, with a true
 * flag and no key.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SleepCodeTask extends Lambda implements Function0 {
    public final byte code;

    public SleepCodeTask(byte code) {
        super(0);
        this.code = code;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{(byte) 9, (byte) 6, (byte) 3, this.code}, null);
    }
}
