/*
 * Callback type with one method, onDismiss, which takes no arguments and returns nothing.
 */
package app.callbacks;

public interface DismissListener {

    void onDismiss();

}
