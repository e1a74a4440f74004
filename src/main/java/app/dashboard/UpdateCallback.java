/*
 * Argument-free callback type; ContactNumberView holds one in its listener field.
 */
package app.dashboard;

public interface UpdateCallback {

    void onUpdate();
}
