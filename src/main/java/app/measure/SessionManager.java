package app.measure;

import android.os.SystemClock;

/** The engagement session: its timer starts counting when collection starts. */
public final class SessionManager {
    public final Timer sessionTimer = new Timer();

    public static final class Timer {
        public long startedAt;

        public void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        public long elapsed() {
            return startedAt == 0 ? 0 : SystemClock.elapsedRealtime() - startedAt;
        }
    }
}
