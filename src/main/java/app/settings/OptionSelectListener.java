/*
 * Callback that receives one int when an option is selected.
 */
package app.settings;

public abstract interface OptionSelectListener {
   public abstract void onOptionSelected(int option);
}
