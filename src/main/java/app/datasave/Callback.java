/*
 * Provides a one-method hook that code runs to signal that work has finished.
 */
package app.datasave;

public interface Callback {

    void onComplete();
}
