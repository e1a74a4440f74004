package app.response;

import app.watch.TaskPackage;

public final class PacketSendTask extends bn.j_2 implements an.a_2 {

    public final byte[] payload;
    public final ProfileResultCommand owner;

    public PacketSendTask(byte[] payload, ProfileResultCommand profileResultCommand) {
        super(0);
        this.payload = payload;
        this.owner = profileResultCommand;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, payload, owner.getKey());
    }
}
