package app.response;

import an.a_2;
import bn.j_2;
import app.watch.TaskPackage;
import qm.g_2;

public final class ContextRequestTask extends j_2 implements a_2 {

    public final byte[] payload;

    public final ContextCallback config;

    public ContextRequestTask(byte[] bArr, ContextCallback contextCallback) {
        super(0);
        this.payload = bArr;
        this.config = contextCallback;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, this.payload, this.config.key);
    }
}
