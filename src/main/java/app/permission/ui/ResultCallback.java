/*
 * Callback taking a single granted flag, plus a completion signal.
 */
package app.permission.ui;

public interface ResultCallback {
    void onResult(boolean granted);
    void onComplete();
}
