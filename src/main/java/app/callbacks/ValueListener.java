/*
 * Callback that receives one int when a value is selected.
 */
package app.callbacks;

public interface ValueListener {
    void onSelected(int i);
}
