/*
 * Handles the band's reply to a find-phone switch. A Status2 with a true status flips and saves
 * the setting, then finishes on a coroutine using the main dispatcher. A false status only clears
 * loading, and results of any other kind are ignored.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.dashboard.data.ReflexPreferences;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class FindPhoneSwitchCallback implements ResultListener<Boolean> {
    public final FindPhoneDialog f;

    @Override
    public final void onResult(Result<Boolean> it) {
        if(it instanceof Result.Status2){
            if(((Result.Status2)it).status){
                this.f.findPhoneEnabled = !this.f.findPhoneEnabled;
                ReflexPreferences.INSTANCE.setFindPhone(this.f.findPhoneEnabled);
                // The stored user-denied DND permission flag is cleared only when the feature ends
                // up on and the dialog's wasEnabled is set; for example, false→true with
                // wasEnabled true clears it.
                if (this.f.findPhoneEnabled && this.f.wasEnabled) {
                    ReflexPreferences.INSTANCE.setUserDeniedDndPermission(false);
                }

                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher),
                    null, new FindPhoneCallback2OnResult1(f, null), 3);

            }else{
                this.f.hideLoading();
            }
        }
    }

    public FindPhoneSwitchCallback(FindPhoneDialog dialog) {
        this.f = dialog;
    }
}
