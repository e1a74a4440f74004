package caldabex.reflex.activity;

import app.media.TransferCallbacks;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/* compiled from: MusicActivity.kt */
public final class FileDownloadListener implements TransferCallbacks {
    /**
     * Receives download events for songs started from MusicActivity.
     */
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
        BuildersKt.launch(musicActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompletedCoroutine(musicActivity, filePath, id, null));
    }

    @Override
    public final void onStarted(String id) {
    }
}
