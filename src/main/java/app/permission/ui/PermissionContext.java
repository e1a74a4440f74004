/*
 * Situations for which the set of needed permissions is looked up.
 */
package app.permission.ui;

public enum PermissionContext {
    QR_CODE_SCANNING,
    MANUAL_SCANNING,
    CONNECT_DEVICE
}
