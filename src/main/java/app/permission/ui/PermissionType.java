/*
 * Kinds of permission that a row and a request refer to.
 */
package app.permission.ui;

public enum PermissionType {
    CAMERA,
    BLUETOOTH,
    NEAR_BY_DEVICES,
    LOCATION,
    GPS
}
