/*
 * Zero-argument function that packages the given payload with the owner's uuid and the true flag.
 * Its UUID pair has the same first string as the other write tasks but a different second one,
 * fd05 rather than fd01.
 */
package app.ble;

import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;

public final class WatchfaceWriteTask extends Lambda implements kotlin.jvm.functions.Function0
{
    public final WatchfaceResponseHandler owner;
    public final byte[]            payload;

    @Override
    public final Object invoke()
    {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd05-878a-4350-a93e-da553e719ed0"), true, this.payload, this.owner.uuid);
    }

    public WatchfaceWriteTask(byte[] payload, WatchfaceResponseHandler owner)
    {
        super(0);
        this.payload = payload;
        this.owner = owner;
    }
}
