/*
 * Builds a 12-byte command: 3, 53, a flag byte, then nine zeros. It is keyed with the given
 * SupportStateParser's uuid, and that parser's parse accepts replies with the same 3, 53 header.
 */
package device.protocol;

import app.core.model.WatchCommand;
import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsTask extends Lambda implements Function0 {
    public final WatchCommand.FastFileTransferCommand settings;
    public final SupportStateParser source;

    public SettingsTask(WatchCommand.FastFileTransferCommand fastFileTransferCommand, SupportStateParser supportStateParser) {
        super(0);
        this.settings = fastFileTransferCommand;
        this.source = supportStateParser;
    }

    @Override
    public final Object invoke() {
        // The third byte is 1 when fastFileTransferOn is true and 0 otherwise; the flag is read
        // each time invoke runs, not at construction.
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{3, 53, (byte) (this.settings.fastFileTransferOn ? 1 : 0), 0, 0, 0, 0, 0, 0, 0, 0, 0}, this.source.uuid);
    }
}
