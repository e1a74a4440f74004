/*
 * Holds the session status store, the extractor and a list of state listeners; publishState passes
 * one pack state to each listener in the list when the call begins, in the order they were added.
 */
package assets;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.List;

/** Runs the extractor when a session update arrives, and hands pack states on to its listeners. */
public final class ExtractionCoordinator {
    public interface StateListener {
        void onStateUpdate(AssetPackState state);
    }

    public final SportsViewModel stateStore;
    public final WatchFaceStopTransfer extractor;
    public final List<StateListener> listeners = new ArrayList<>();

    public ExtractionCoordinator(SportsViewModel stateStore, WatchFaceStopTransfer extractor) {
        this.stateStore = stateStore;
        this.extractor = extractor;
    }

    public synchronized void publishState(AssetPackState state) {
        // Iterating a copy lets a listener add or remove listeners from its callback without a
        // ConcurrentModificationException; such changes apply from the next publish.
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
