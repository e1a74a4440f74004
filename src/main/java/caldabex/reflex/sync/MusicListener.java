package caldabex.reflex.sync;

import api.request.Tasks;

import java.util.List;

/**
 * Listener with start, finish and item-list notifications; item lists hold Tasks values.
 */
public interface MusicListener {
    void onStarted();

    void onFinished();

    void onItemsLoaded(List<Tasks> items);
}
