/*
 * Callback for showing progress, text, a title or a message, and for dismissing.
 */
package app.core.model;

public interface StatusListener {
    void dismiss();

    void sendText(String content);

    void sendTitle(String title);

    void setProgress(int progress);

    void showMessage(String message);
}
