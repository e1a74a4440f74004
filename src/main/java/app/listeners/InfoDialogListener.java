package app.listeners;

/**
 * What an info sheet's buttons call (app.settings.DialogClickListener): the positive, negative and
 * neutral choice. The sheet is dismissed after each.
 */
public interface InfoDialogListener {
    void onPositiveClick();
    void onNegativeClick();
    void onNeutralClick();
}
