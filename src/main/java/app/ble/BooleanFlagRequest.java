package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class BooleanFlagRequest extends j_2 implements a_2 {
    public final boolean enabled;
    public final BooleanNotifyParser listener;

    public BooleanFlagRequest(boolean enabled, BooleanNotifyParser listener) {
        super(0);
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public final Object d() {
        return new TaskPackage(
                new g_2<>("", ""), true, new byte[]{}, listener.getKey()
        );
    }
}
