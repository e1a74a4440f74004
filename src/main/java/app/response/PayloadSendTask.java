package app.response;

import app.watch.TaskPackage;

public final class PayloadSendTask extends bn.j_2 implements an.a_2 {
    public final byte[] payload;
    public final ContextCommand owner;

    public PayloadSendTask(byte[] payload, ContextCommand contextCommand) {
        super(0);
        this.payload = payload;
        this.owner = contextCommand;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, this.payload, this.owner.getKey());
    }
}
