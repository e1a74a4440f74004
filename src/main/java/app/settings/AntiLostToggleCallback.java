/*
 * Handles the band's answer to an anti-lost toggle request made from AntiLostDialog, updating the
 * stored flag, the button's loading state and the sheet itself.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;

import prefs.PrefsStore;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingButtonBinding;
import app.sync2.AccessRequestHandler;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * Only Result.Status2 is acted on: the band's yes (true) flips and keeps the flag and closes the
 * sheet; its refusal leaves the flag and gives the button back. Any other result leaves the flag,
 * the button and the spinner unchanged.
 */
public final class AntiLostToggleCallback implements ResultListener<Boolean> {
    public final AntiLostDialog dialog;

    public AntiLostToggleCallback(AntiLostDialog antiLostDialog) {
        this.dialog = antiLostDialog;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            boolean taken = ((Result.Status2) result).status;
            if (taken) {
                // The XOR-assign flips the dialog's copy and yields the new value (false becomes
                // true), which is saved under pref_anti_lost.
                boolean enabled = this.dialog.antiLostEnabled ^= true;
                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                PrefsStore.putBoolean(ReflexPreferences.prefs, "pref_anti_lost", enabled);
                Context context = this.dialog.context;
                JsonObject jsonObject = new JsonObject();
                // The new flag also goes as JSON to an AccessRequestHandler, whose
                // requestDndAccess is then called.
                jsonObject.addProperty("antiLost", this.dialog.antiLostEnabled);
                new AccessRequestHandler(context, jsonObject).requestDndAccess();
            }
            // Both Status2 outcomes re-enable the button and hide the spinner and its container (8
            // is View.GONE).
            AntiLostDialog antiLostDialog = this.dialog;
            ((LoadingButtonBinding) antiLostDialog.getBinding()).installButton.setEnabled(true);
            ((LoadingButtonBinding) antiLostDialog.getBinding()).loadingIcon.stopLoading();
            View loadingIcon = ((LoadingButtonBinding) antiLostDialog.getBinding()).loadingIcon;
            loadingIcon.setVisibility(8);
            View loadingContainer = ((LoadingButtonBinding) antiLostDialog.getBinding()).loadingContainer;
            loadingContainer.setVisibility(8);
            // The label comes from preferences, so after a yes it already shows the opposite
            // action.
            this.dialog.refreshToggleLabel();
            // Closing comes last, after the UI reset, and also logs the sheet's visible span.
            if (taken) {
                this.dialog.dismissAndRecord();
            }
        }
    }
}
