/*
 * Declares a single no-argument callback, onCountChanged, for implementers to receive.
 */
package app.adapters;

public interface SelectionCountCallback {
    void onCountChanged();
}
