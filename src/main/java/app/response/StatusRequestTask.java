package app.response;

import an.a_2;
import bn.j_2;
import app.watch.TaskPackage;
import qm.g_2;

public final class StatusRequestTask extends j_2 implements a_2 {

    public final byte[] payload;

    public final ScheduleCallback config;

    public StatusRequestTask(byte[] bArr, ScheduleCallback scheduleCallback) {
        super(0);
        this.payload = bArr;
        this.config = scheduleCallback;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, this.payload, this.config.key);
    }
}
