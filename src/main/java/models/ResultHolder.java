package models;

import common.PendingCounter;

/** A counted resource, released when its last user lets go (DispatchRunnable's default case). */
public class ResultHolder extends PendingCounter {
    /** What is held. */
    public interface Resource {
        void release();
    }

    /** Whether a holder has released its resource. */
    public static boolean released;

    public final Resource resource;

    public ResultHolder(Resource resource) {
        this.resource = resource;
    }
}
