package app.reflex.ota;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dashboard.data.ReflexPreferences;
import app.databinding.AccountFormBinding;
import caldabex.reflex.ReflexOTAData;
import caldabex.reflex.dfu.ReflexOTAActivity;

/**
 * The firmware update screen's taps, by code: 0 the screen around the form (hides the keyboard),
 * 1 and 10 back, 2 send the report, 3 update later, 4 and 5 the no-update and up-to-date OK, 6
 * let's begin (the user agrees and the update starts), 7 and 9 check again (after a low battery,
 * after a failed update), 8 dismiss the low battery prompt, 11 open the report form.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ReflexOTAActivity activity;
    public final int action;

    public ActionClickListener(ReflexOTAActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return;
            }
            case 1:
            case 10:
                activity.onBackPressed();
                return;
            case 2:
                activity.submitReport();
                return;
            case 3:
            case 4:
            case 5:
            case 8:
                activity.handleBackPress(true, false);
                return;
            case 6: {
                ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                ReflexOTAData data = preferences.getReflexOtaData();
                if (data == null) {
                    data = new ReflexOTAData();
                }
                data.setUserAgreedToTerms(true);
                preferences.setReflexOtaData(data);
                activity.getViewModel().startOta(null);
                return;
            }
            case 7:
            case 9:
                activity.getOtaStatusListener().onReset();
                activity.getViewModel().checkInitConditions();
                return;
            default: {
                activity.hideAllViews();
                ((AccountFormBinding) activity.getBinding()).termsLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
