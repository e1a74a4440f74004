package assets;

import java.util.HashMap;
import java.util.Map;

/** The asset-pack sessions' states as the extractor leaves them. */
public final class Cache {
    public static final String FAILED = "failed";
    private final Map<Integer, String> states = new HashMap<>();

    public synchronized void markFailed(int sessionId) {
        states.put(sessionId, FAILED);
    }

    public synchronized String stateOf(int sessionId) {
        return states.get(sessionId);
    }
}
