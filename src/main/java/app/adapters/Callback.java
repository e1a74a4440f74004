/*
 * Declares one method, onComplete, with no arguments and no result.
 */
package app.adapters;

public interface Callback {
    void onComplete();
}
