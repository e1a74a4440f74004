package app.measure;

import android.os.SystemClock;

/** The engagement session: its timer starts counting when collection starts. */
public final class SessionManager {
    public final Timer sessionTimer = new Timer();
    public AppContext value;
    public ActivityEvent currentSession;
    public long lastActivityAt;

    /** The screen now shown (null: none), and when it was shown; a forced change restarts the timer. */
    public void handleActivity(ActivityEvent event, boolean force, long timestamp) {
        currentSession = event;
        lastActivityAt = timestamp;
        if (force) {
            sessionTimer.start();
        }
    }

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
