package device.protocol;

import app.watch.TaskPackage;

public final class WatchIdCommand extends bn.j_2 implements an.a_2 {
    public static final WatchIdCommand INSTANCE = new WatchIdCommand();

    public WatchIdCommand(){
        super(0);
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, rm.g_2.q(new byte[]{}, "watch2"
                .getBytes(jn.a_2.b)), null);
    }
}
