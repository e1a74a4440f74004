/*
 * Defers building a write: invoking it wraps data in a TaskPackage with the flag true, tagged with
 * source's uuid field, so the write is tied to that setting parser.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RawPayloadSettingAckTask extends Lambda implements Function0 {

    public final byte[] data;
    public final SettingAckParser source;

    public RawPayloadSettingAckTask(byte[] data, SettingAckParser settingAckParser) {
        super(0);
        this.data = data;
        this.source = settingAckParser;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.data, this.source.uuid);
    }
}
