/*
 * One Observer type whose action code picks its handler. Code 0 handles the all-music Resource: on
 * success it launches DownloadAllMusicTask on ioScope and, if the network is up, loads the
 * playlist and attaches a new observer with code 2. Code 1 forwards a list to onMusicLoaded. Any
 * other code handles the playlist Resource and launches PlaylistLoader on success. For both
 * Resource handlers, LOADING sets the listener's loading flag on, and SUCCESS or ERROR set it off.
 */
package caldabex.reflex.sync;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.api.model.PlaylistMusicResponse;
import caldabex.reflex.viewmodel.MusicViewModel;

import java.util.List;

public final class MusicObserver implements androidx.lifecycle.Observer {
    // 0: all-music result, 1: loaded music list, otherwise: playlist result
    public final int action;
    public final MusicViewModel model;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0: {
                MusicViewModel viewModel = this.model;
                // The value must be a Resource; any other type throws ClassCastException.
                Resource resource = (Resource) obj;
                Resource.Status2 status = resource.status;
                MusicViewModel.MusicListener listener;
                switch (status) {
                    case SUCCESS: {
                        AllMusicResponse response = (AllMusicResponse) resource.data;
                        // Null data on success skips the download and the playlist request but
                        // still turns loading off below.
                        if (response != null) {
                            CommonUtils.startCoroutine(viewModel.ioScope, null, new DownloadAllMusicTask(viewModel, response, null), 3);
                            // When offline the playlist is never requested and loading is turned
                            // off both here and after the switch.
                            if (AppHelpersKt.isNetworkConnected(viewModel.getContext())) {
                                ResourceCall<PlaylistMusicResponse> playlistResource = viewModel.musicApiClient.playlistResult;
                                ApiClient apiClient = ApiClient.INSTANCE;
                                // Each all-music success attaches another forever observer to the
                                // shared playlist result; none is removed here.
                                playlistResource.load(ApiClient.api.getPlaylistMusic()).observeForever(new MusicObserver(viewModel, 2));
                            } else {
                                MusicViewModel.MusicListener currentListener = viewModel.listener;
                                if (currentListener != null) {
                                    currentListener.setLoading(false);
                                }
                            }
                        }
                        listener = viewModel.listener;
                        if (listener != null) {
                            // break reaches the shared setLoading(false) after the switch; a null
                            // listener returns early instead.
                            break;
                        }
                        return;
                    }
                    case ERROR:
                        listener = viewModel.listener;
                        if (listener != null) {
                            break;
                        }
                        return;
                    case LOADING: {
                        MusicViewModel.MusicListener currentListener = viewModel.listener;
                        if (currentListener != null) {
                            // LOADING returns here, so it never reaches the setLoading(false)
                            // after the switch.
                            currentListener.setLoading(true);
                        }
                        return;
                    }
                    default:
                        return;
                }
                listener.setLoading(false);
                return;
            }
            case 1: {
                MusicViewModel viewModel = this.model;
                // Action 1 expects a List and passes it unchanged; nothing happens when no
                // listener is set.
                List list = (List) obj;
                MusicViewModel.MusicListener listener = viewModel.listener;
                if (listener != null) {
                    listener.onMusicLoaded(list);
                }
                return;
            }
            default: {
                MusicViewModel viewModel = this.model;
                Resource resource = (Resource) obj;
                Resource.Status2 status = resource.status;
                MusicViewModel.MusicListener listener;
                switch (status) {
                    case SUCCESS: {
                        PlaylistMusicResponse response = (PlaylistMusicResponse) resource.data;
                        if (response != null) {
                            // The playlist rows are written on ioScope, away from the observer's
                            // thread.
                            CommonUtils.startCoroutine(viewModel.ioScope, null, new PlaylistLoader(response, viewModel, null), 3);
                        }
                        listener = viewModel.listener;
                        if (listener != null) {
                            break;
                        }
                        return;
                    }
                    case ERROR:
                        listener = viewModel.listener;
                        if (listener != null) {
                            break;
                        }
                        return;
                    case LOADING: {
                        MusicViewModel.MusicListener currentListener = viewModel.listener;
                        if (currentListener != null) {
                            currentListener.setLoading(true);
                        }
                        return;
                    }
                    default:
                        return;
                }
                // Reached from SUCCESS or ERROR with a non-null listener, ending the loading state
                // for the playlist request.
                listener.setLoading(false);
                return;
            }
        }
    }

    /**
     * The parameters come in the order model, then action code; the same code path runs for every
     * change delivered to this instance.
     */
    public MusicObserver(MusicViewModel m, int i) {
        this.action = i;
        this.model = m;
    }
}
