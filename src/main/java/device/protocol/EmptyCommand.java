package device.protocol;

import app.watch.TaskPackage;

public final class EmptyCommand extends bn.j_2 implements an.a_2 {
    public static final EmptyCommand INSTANCE = new EmptyCommand();

    public EmptyCommand() {
        super(0);
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), false, new byte[]{}, null);
    }
}
