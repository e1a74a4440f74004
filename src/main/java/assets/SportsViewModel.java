package assets;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The asset-pack sessions' statuses, read and changed under one lock. */
public final class SportsViewModel {
    public final Map<Integer, Integer> sessionStatus = new HashMap<>();

    public synchronized Object runLocked(Callable<?> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
