package device.protocol;

import app.watch.TaskPackage;

public final class WatchIdCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final WatchIdCommand INSTANCE = new WatchIdCommand();

    public WatchIdCommand(){
        super(0);
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, rm.g_2.q(new byte[]{}, "watch2"
                .getBytes(kotlin.text.Charsets.UTF_8)), null);
    }
}
