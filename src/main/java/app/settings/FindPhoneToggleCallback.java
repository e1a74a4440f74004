/*
 * Handles find-phone replies like FindPhoneSwitchCallback, but it runs the follow-up directly on
 * the thread that delivers the result and does not notify the dialog's actionListener. A true
 * Status2 flips, saves and sends findPhone, then shows a toast, refreshes the dialog and dismisses
 * it. A false Status2 only hides loading.
 */
package app.settings;

import android.content.Context;

import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import app.dashboard.data.ReflexPreferences;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class FindPhoneToggleCallback implements ResultListener<Boolean> {
    public final FindPhoneDialog f;

    @Override
    public final void onResult(Result<Boolean> it) {
        // A Success result is ignored, as is any kind other than Status2.
        if(it instanceof Result.Success) {
            return;
        }

        if(it instanceof Result.Status2){
            if(((Result.Status2)it).status){
                this.f.findPhoneEnabled = !this.f.findPhoneEnabled;
                ReflexPreferences.INSTANCE.setFindPhone(this.f.findPhoneEnabled);
                // Example: findPhoneEnabled false becomes true; with wasEnabled also true, the
                // stored user-denied DND permission flag is reset to false.
                if (this.f.findPhoneEnabled && this.f.wasEnabled) {
                    ReflexPreferences.INSTANCE.setUserDeniedDndPermission(false);
                }

                Context context = this.f.context;
                JsonObject dndSettings = new JsonObject();
                dndSettings.addProperty("findPhone", this.f.findPhoneEnabled);
                AccessRequestHandler accessRequestHandler = new AccessRequestHandler(context, dndSettings);
                accessRequestHandler.requestDndAccess();
                ToastAndListUtils.showToast(this.f.context, R.string.settings_successfully_updated, this.f.context, 0);

                this.f.hideLoading();
                this.f.updateToggleText();
                this.f.dismissAndRecord();
            }else{
                this.f.hideLoading();
            }
        }
    }

    public FindPhoneToggleCallback(FindPhoneDialog dialog) {
        this.f = dialog;
    }
}
