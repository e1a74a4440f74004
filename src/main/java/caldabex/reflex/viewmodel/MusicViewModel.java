/*
 * Backs the music screen. It observes the local song table through musicLiveData and, when online,
 * fetches the full catalogue from the session API and watches the result with a second
 * MusicObserver. Both observers are attached with observeForever, so the lifecycle hooks pair them
 * up: onResumed and onPaused add and remove the song observer, and onCleared removes the catalogue
 * one. Downloads run on ioScope through MusicDownloadTask, and each completed download writes its
 * file path through musicDao.
 */
package caldabex.reflex.viewmodel;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.LiveData;

import api.request.Music;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.media.TransferCallbacks;
import app.storage.PlaylistItemDao;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import app.viewmodel.MusicApiViewModel;

import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.db.AppDatabase;
import caldabex.reflex.sync.MusicObserver;
import caldabex.reflex.sync.MusicDownloadTask;
import caldabex.reflex.api.model.MusicDetails;

import java.io.File;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class MusicViewModel extends BaseAndroidViewModel {
    /**
     * Set by the screen. Every use checks it for null, so with no listener the offline branch
     * reports nothing.
     */
    public MusicListener listener;

    /**
     * Only onMessage does any work: it launches the file-path update on ioScope. onStarted and
     * onFinished only check that the id is non-null.
     */
    public final TransferCallbacks downloadListener = new TransferCallbacks() {
        @Override
        public final void onFinished(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
        }

        @Override
        public final void onMessage(String id, String file) {
            Intrinsics.checkNotNullParameter(id, "id");
            MusicViewModel musicViewModel = MusicViewModel.this;
            CommonUtils.startCoroutine(musicViewModel.ioScope, null, new MusicViewModel$downloadListener$1$completed$1(musicViewModel, file, id, null), 3);
        }

        @Override
        public final void onStarted(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
        }
    };
    /**
     * A separate scope on the IO dispatcher with its own job, independent of the view model scope.
     */
    public final kotlinx.coroutines.internal.ContextScope ioScope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    /**
     * The observer for the local song list; onCreated creates a separate one for the catalogue
     * fetch.
     */
    public final MusicObserver musicObserver = new MusicObserver(this, 1);
    public final MusicApiViewModel musicApiClient = new MusicApiViewModel();
    public final PlaylistItemDao musicDao = AppDatabase.Companion.getInstance().temperatureDao();
    /**
     * Built once at construction. onResumed and onPaused attach and detach musicObserver on this
     * same instance.
     */
    public LiveData<List<Music>> musicLiveData = this.musicDao.observeAllSongs();
    private LiveData allMusicFetch;
    private MusicObserver allMusicObserver;

    public MusicViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    @Override
    public final void onCreated() {
        // When offline, no request is made, and the listener hears that loading stopped and then
        // that the load failed, in that order.
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            ResourceCall<AllMusicResponse> allMusicResult = this.musicApiClient.allMusicResult;
            ApiClient apiClient = ApiClient.INSTANCE;
            LiveData fetch = allMusicResult.fetch(ApiClient.sessionApiService.getAllMusic());
            // The exact LiveData returned by fetch is kept so that onCleared can detach the
            // observer from the same instance.
            this.allMusicFetch = fetch;
            this.allMusicObserver = new MusicObserver(this, 0);
            fetch.observeForever(this.allMusicObserver);
            return;
        }
        MusicListener musicListener = this.listener;
        if (musicListener != null) {
            musicListener.setLoading(false);
        }
        MusicListener musicListener2 = this.listener;
        if (musicListener2 != null) {
            musicListener2.onFailed();
        }
    }

    @Override
    public final void onPaused() {
        LiveData<List<Music>> liveData = this.musicLiveData;
        if (liveData != null) {
            liveData.removeObserver(this.musicObserver);
        }
    }

    @Override
    public final void onResumed() {
        LiveData<List<Music>> liveData = this.musicLiveData;
        if (liveData != null) {
            liveData.observeForever(this.musicObserver);
        }
    }

    @Override
    public void onCleared() {
        // allMusicFetch is still null when onCreated took the offline path or never ran.
        if (this.allMusicFetch != null) {
            this.allMusicFetch.removeObserver(this.allMusicObserver);
        }
        super.onCleared();
    }

    /** Fetches one track of the all-music catalogue into file (MusicDownloadTask, on ioScope). */
    public final void downloadMusic(MusicDetails details, File file, AllMusicResponse response) {
        CommonUtils.startCoroutine(this.ioScope, null, new MusicDownloadTask(details, file, response, this, null), 3);
    }

    public interface MusicListener {
        void setLoading(boolean loading);

        void onFailed();

        void onMusicLoaded(List<Music> music);
    }
}
