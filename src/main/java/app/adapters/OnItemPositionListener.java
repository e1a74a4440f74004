/*
 * Callback that reports a selected item's position.
 */
package app.adapters;

public interface OnItemPositionListener {
    void onPositionSelected(int position);
}
