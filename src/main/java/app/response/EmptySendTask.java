package app.response;

import app.watch.TaskPackage;

public final class EmptySendTask extends bn.j_2 implements an.a_2 {
    public final StatusParser2 owner;

    public EmptySendTask(StatusParser2 statusParser2) {
        super(0);
        this.owner = statusParser2;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, new byte[0], this.owner.getKey());
    }
}
