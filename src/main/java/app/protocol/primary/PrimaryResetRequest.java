package app.protocol.primary;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the factory reset to a primary-family band, on the band protocol's write pair, answered
 * under the command's key: the reset command followed by the payload's arguments (none from the sheet).
 */
public final class PrimaryResetRequest extends Lambda implements Function0 {
    public final byte[] payload;
    public final PrimaryResetCommand command;

    public PrimaryResetRequest(byte[] payload, PrimaryResetCommand command) {
        super(0);
        this.payload = payload;
        this.command = command;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, ArraysKt.plus(PrimaryResetCommand.RESET, payload), command.getKey());
    }
}
