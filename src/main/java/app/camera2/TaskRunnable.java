/*
 * Runs one of two calls on an m_2 owner: kind 0 calls s(), and any other kind calls h with the
 * owner's m.h value.
 */
package app.camera2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final m_2 owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.s();
                return;
            }
            default: {
                m_2 session = this.owner;
                session.h(session.m.h);
                return;
            }
        }
    }

    public TaskRunnable(m_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
