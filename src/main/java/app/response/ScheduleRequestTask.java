package app.response;

import an.a_2;
import bn.j_2;
import app.watch.TaskPackage;
import qm.g_2;

public final class ScheduleRequestTask extends j_2 implements a_2 {

    public final byte[] payload;

    public final ScheduleParser config;

    public ScheduleRequestTask(byte[] bArr, ScheduleParser scheduleParser) {
        super(0);
        this.payload = bArr;
        this.config = scheduleParser;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, this.payload, this.config.key);
    }
}
