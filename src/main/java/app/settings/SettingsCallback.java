/*
 * Callback with two outcomes, cancel and confirm, neither taking arguments.
 */
package app.settings;

public abstract interface SettingsCallback {
   void onCancel();

   void onConfirm();
}
