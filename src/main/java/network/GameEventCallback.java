package network;

/**
 * The dashboard's games event fetch, as the result observer reports it: the event was read and
 * stored on the dashboard, the fetch failed (or its dates could not be read), or it is under way.
 */
public interface GameEventCallback {
    void onSuccess();

    void onError();

    void onLoading();
}
