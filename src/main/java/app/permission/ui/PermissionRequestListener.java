/*
 * Outcomes of the permission dialog, plus a request for one permission type.
 */
package app.permission.ui;

public interface PermissionRequestListener {
    void onAllGranted();
    void onPartiallyGranted();
    void onDenied();
    void onPermissionRequested(PermissionType scope);
}
