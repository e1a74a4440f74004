package app.response;

import an.a_2;
import bn.j_2;
import app.watch.TaskPackage;
import qm.g_2;

public final class ByteRequestTaskB extends j_2 implements a_2 {

    public final PairedDataParser config;

    public ByteRequestTaskB(PairedDataParser pairedDataParser) {
        super(0);
        this.config = pairedDataParser;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, new byte[0], this.config.key);
    }
}
