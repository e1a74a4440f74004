/*
 * Shows the current character count of the cycle-log dialog's text field in its title text after
 * every edit.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.MainScreenBinding;

public final class CharCounterWatcher implements TextWatcher {
    public final MyCycleLogsDialog owner;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CharCounterWatcher(MyCycleLogsDialog myCycleLogsDialog) {
        this.owner = myCycleLogsDialog;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The count is read from the field itself, not from the callback arguments, so it is the
        // full text length after the change.
        int length = ((MainScreenBinding) this.owner.getBinding()).searchInput.length();
        ((MainScreenBinding) this.owner.getBinding()).titleText.setText(String.valueOf(length));
    }
}
