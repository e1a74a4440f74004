/*
 * When invoked, builds a TaskPackage that writes the fixed two-byte payload {2, 3} and carries the
 * key of the DeviceSyncCommand passed to the constructor.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class PingWriteRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DeviceSyncCommand handler;

    @Override
    public final Object invoke() {
        // service and characteristic the command is written to
        return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, new byte[]{(byte)2, (byte)3}, this.handler.key);
    }

    public PingWriteRequest(DeviceSyncCommand handler) {
        super(0);
        this.handler = handler;
    }
}
