/*
 * Finishes a save from AutoHeartRateDialog. On a Status2 reply it copies the seek bar position
 * into alertSetting, stores that setting, sends it as JSON and shows a toast. For every result it
 * then hides the loading view, refreshes the UI and dismisses the dialog.
 */
package app.settings;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;
import app.watch.ResultListener;

public final class HeartRateSaveCallback implements ResultListener<Boolean> {
    public final AutoHeartRateDialog owner;

    public HeartRateSaveCallback(AutoHeartRateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            // The frequency is set before storing and serializing, so the saved preference and the
            // JSON both carry the slider value.
            owner.alertSetting.setFrequency(owner.getBinding().seekBar.getProgress());
            ReflexPreferences.INSTANCE.setAutoHrDetect(owner.alertSetting);
            Context context = owner.context;
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.add("heartrate", new Gson().toJsonTree(owner.alertSetting));
            new AccessRequestHandler(context, json).requestDndAccess();
            ToastAndListUtils.showToast(owner.context, R.string.settings_successfully_updated, owner.context, Toast.LENGTH_SHORT);
        }
        AutoHeartRateDialog.hideLoading(owner);
        owner.refreshUi();
        owner.dismissAndSave();
    }
}
