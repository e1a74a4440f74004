/*
 * Passes the colour index chosen in the picker adapter, unchanged, to the owning
 * ColorPickerDialog's listener as an option index.
 */
package app.settings;

import app.adapters.ColorPickerAdapter2;

public final class AlertCallbackAdapter implements ColorPickerAdapter2.ColorSelectListener {
    public final ColorPickerDialog owner;

    public AlertCallbackAdapter(ColorPickerDialog colorPickerDialog) {
        this.owner = colorPickerDialog;
    }

    @Override
    public void onColorSelected(int i) {
        this.owner.listener.onOptionSelected(i);
    }
}
