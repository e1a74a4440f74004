/*
 * Builds a request with the false flag and no parser key. Its payload is the transfer command's
 * fileStream passed through CommonUtils.concatBytes after an empty prefix, read at invoke time
 * rather than at construction.
 */
package device.protocol;

import app.core.model.WatchCommand;
import app.util2.CommonUtils;
import app.watch.TaskPackage;

public final class ParamCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WatchCommand.TransferWatchCommand params;

    public ParamCommand(WatchCommand.TransferWatchCommand params) {
        super(0);
        this.params = params;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), false, CommonUtils.concatBytes(new byte[]{}, params.fileStream), null);
    }
}
