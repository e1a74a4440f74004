/*
 * Shows the length of a text input in a counter view on the owning dialog's binding and updates it
 * on each text change; the before and after callbacks do nothing.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.ScheduleDialogBinding;

public final class CharCountWatcher implements TextWatcher {
    public final ReportIssueAlert owner;

    public CharCountWatcher(ReportIssueAlert reportIssueAlert) {
        this.owner = reportIssueAlert;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The count comes from the input view's full length, not the start or count arguments, so
     * after three characters are typed the counter shows 3.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ScheduleDialogBinding) this.owner.getBinding()).counterView.setText(String.valueOf(((ScheduleDialogBinding) this.owner.getBinding()).input.length()));
    }
}
