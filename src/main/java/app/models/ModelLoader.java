package app.models;

import android.os.SystemClock;

import app.loading.LoaderBase;

/** A model loaded before its first task runs; loadTime is when that was (elapsed real time). */
public class ModelLoader extends LoaderBase {
    public interface Clock {
        long now();
    }

    public final Clock clock;
    public long loadTime;

    public ModelLoader() {
        this(SystemClock::elapsedRealtime);
    }

    public ModelLoader(Clock clock) {
        this.clock = clock;
    }
}
