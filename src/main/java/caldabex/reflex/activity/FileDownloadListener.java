/*
 * Receives transfer callbacks for song downloads started by MusicActivity. Only onMessage acts: it
 * launches a CompletedCoroutine on the activity's IO scope, which stores the reported file path
 * under the song id. The start and finish callbacks do nothing.
 */
package caldabex.reflex.activity;

import app.media.TransferCallbacks;
import app.util2.CommonUtils;

/* compiled from: MusicActivity.kt */
public final class FileDownloadListener implements TransferCallbacks {
    public final MusicActivity activity;

    public FileDownloadListener(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public final void onFinished(String id) {
    }

    @Override
    public final void onMessage(String id, String filePath) {
        MusicActivity musicActivity = this.activity;
        CommonUtils.startCoroutine(musicActivity.scope, null, new CompletedCoroutine(musicActivity, filePath, id, null), 3);
    }

    @Override
    public final void onStarted(String id) {
    }
}
