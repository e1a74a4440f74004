/*
 * Handles the band's reply to a wrist change from BandLayoutDialog. A status result flips leftHand
 * and saves it under pref_is_left_hand only when its status is true. In both cases it then passes
 * the current value to AccessRequestHandler, hides loading and dismisses; other result types are
 * ignored.
 */
package app.settings;

import android.content.Context;

import com.google.gson.JsonObject;

import app.core.model.WristSelection;
import app.dashboard.data.ReflexPreferences;
import prefs.PrefsStore;
import app.sync2.AccessRequestHandler;
import app.watch.Result;
import app.watch.ResultListener;

public final class HandednessCallback implements ResultListener<WristSelection> {
    public final BandLayoutDialog owner;

    public HandednessCallback(BandLayoutDialog bandLayoutDialog) {
        this.owner = bandLayoutDialog;
    }

    @Override
    public final void onResult(Result<WristSelection> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                BandLayoutDialog bandLayoutDialog = this.owner;
                // Inverting only after confirmation keeps the old value when the band rejects the
                // change, so false stays false.
                boolean z = !bandLayoutDialog.leftHand;
                bandLayoutDialog.leftHand = z;
                PrefsStore.putBoolean(ReflexPreferences.prefs, "pref_is_left_hand", Boolean.valueOf(z));
            }
            Context context = this.owner.context;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("leftHand", Boolean.valueOf(this.owner.leftHand));
            new AccessRequestHandler(context, jsonObject).requestDndAccess();
            this.owner.hideLoading();
            this.owner.dismiss();
        }
    }
}
