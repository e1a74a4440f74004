/*
 * A Kotlin no-argument function that packs the stored bytes into a new TaskPackage for a fixed
 * pair of UUID strings, with the flag true and the HistoryFrameDecoder's key. The decoder is read
 * only when invoke runs, so a null decoder fails then rather than at construction.
 */
package app.ble;

import app.watch.TaskPackage;

public final class ByteConfigHistoryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte[] bytes;
    public final HistoryFrameDecoder request;

    public ByteConfigHistoryFactory(byte[] bytes, HistoryFrameDecoder request) {
        super(0);
        this.bytes = bytes;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        byte[] data = this.bytes;

        HistoryFrameDecoder decoder = this.request;
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, data, decoder.key);
    }
}
