/*
 * One-method callback type; MultisportSettingsDialog keeps one in its refreshable field.
 */
package app.settings;

public interface Refreshable {
   void refresh();
}
