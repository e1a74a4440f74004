/*
 * Handles the result of the weather settings request that PreviewStateObserver sends after an
 * upload completes. A Status2 result prints its status to standard output. A Success result
 * rebuilds the returned SlayBrightness with the same brightness and the value 10, then sends it to
 * the watch as a menu setting with a NoOpBooleanCallback. Other results are ignored.
 */
package app.callbacks;

import app.core.model.SlayBrightness;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import caldabex.reflex.fragment.PreviewFragment;

public final class SyncStatusListener implements ResultListener<SlayBrightness>
{
    public final PreviewFragment fragment;

    public SyncStatusListener(final PreviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Result<SlayBrightness> result) {
        if (result instanceof Result.Status2) {
            String s = new StringBuilder("Screen Time sync status: ").append(((Result.Status2)result).status).toString();
            System.out.println((Object) s);
        }
        else if (result instanceof Result.Success) {
            SlayBrightness result2 = (SlayBrightness)((Result.Success)result).result;
            SlayBrightness menuSetting = new SlayBrightness(result2.brightness, 10);
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander.instance.sendMenuSetting(menuSetting, new app.model2.NoOpBooleanCallback());
        }
    }
}
