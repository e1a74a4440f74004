package app.response;

import app.watch.TaskPackage;

public final class DataSendTask extends bn.j_2 implements an.a_2 {
    public final bn.u_2<byte[]> data;
    public final ResultParser owner;

    public DataSendTask(bn.u_2<byte[]> dataRef, ResultParser resultParser) {
        super(0);
        this.data = dataRef;
        this.owner = resultParser;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, this.data.z, this.owner.getKey());
    }
}
