package app.response;

import an.a_2;
import bn.j_2;
import app.watch.TaskPackage;
import qm.g_2;

public final class ByteRequestTask extends j_2 implements a_2 {

    public final ModeParser config;

    public ByteRequestTask(ModeParser modeParser) {
        super(0);
        this.config = modeParser;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, new byte[0], this.config.key);
    }
}
