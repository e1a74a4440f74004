/*
 * Callback for reporting integer progress and then a final success flag.
 */
package app.dispatch;

public interface ProgressListener {
    void onProgress(int progress);
    void onFinished(boolean success);
}
