/*
 * Callback with one method, onDismiss, for reporting a dismissal.
 */
package app.callbacks;

public interface Dismissible {
    void onDismiss();
}
