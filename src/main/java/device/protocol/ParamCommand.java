package device.protocol;

import app.core.model.WatchCommand;
import app.util2.CommonUtils;
import app.watch.TaskPackage;

public final class ParamCommand extends bn.j_2 implements an.a_2 {
    public final WatchCommand.TransferWatchCommand params;

    public ParamCommand(WatchCommand.TransferWatchCommand params) {
        super(0);
        this.params = params;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), false, CommonUtils.concatBytes(new byte[]{}, params.fileStream), null);
    }
}
