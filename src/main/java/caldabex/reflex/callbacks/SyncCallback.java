/*
 * Callback with one method for completion and one for failure.
 */
package caldabex.reflex.callbacks;

public interface SyncCallback {
    void onComplete();

    void onFailure();
}
