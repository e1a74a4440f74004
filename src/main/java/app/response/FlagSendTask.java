package app.response;

import app.watch.TaskPackage;

public final class FlagSendTask extends bn.j_2 implements an.a_2 {

    public final byte[] payload;
    public final FlagParser owner;

    public FlagSendTask(byte[] payload, FlagParser owner) {
        super(0);
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new qm.g_2<>("", ""),
                true,
                this.payload,
                this.owner.getKey());
    }
}
