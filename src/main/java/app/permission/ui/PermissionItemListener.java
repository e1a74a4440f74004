/*
 * Row callbacks from the adapter: scroll the list, or request one permission type.
 */
package app.permission.ui;

public interface PermissionItemListener {
    void scrollToPosition(int position);
    void onScopeClicked(PermissionType type);
}
