/*
 * Saves the brightness setting read from the band and follows it with a SCREEN_TIME write for a
 * REFLEX_SLAY band. It then finishes the read command.
 */
package app.sync;

import com.google.gson.Gson;

import app.core.model.DeviceModel;
import app.core.model.SlayBrightness;
import app.dashboard.data.ReflexPreferences;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.watch.Result;
import app.watch.ResultListener;

public final class SlayBrightnessCallback implements ResultListener<SlayBrightness> {
    public final DataSyncCommand request;

    @Override
    public final void onResult(Result<SlayBrightness> result) {
        // Only a Success result is saved, as Gson JSON under pref_slay_brightness. apply updates
        // the preferences in memory at once and writes them to disk in the background. The
        // SCREEN_TIME SET is queued before this command is completed.
        if (!(result instanceof Result.Status2) && result instanceof Result.Success) {
            ReflexPreferences prefs = ReflexPreferences.INSTANCE;
            SlayBrightness brightness = (SlayBrightness) ((Result.Success) result).result;
            ReflexPreferences.prefs.edit().putString("pref_slay_brightness", new Gson().toJson(brightness)).apply();
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.SCREEN_TIME, DeviceModel.REFLEX_SLAY, "SET"));
        }

        // complete runs for every result, so a failed read still finishes the command but queues
        // no screen-time write.
        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }

    public SlayBrightnessCallback(DataSyncCommand request) {
        this.request = request;
    }
}
