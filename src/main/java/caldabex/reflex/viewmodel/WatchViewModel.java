/*
 * Starts network requests for lists of watch faces and passes each result to an observer built
 * around this view model, which can reach the callbacks stored in its public fields. Each load
 * method checks connectivity through the application context first. When online, it hands a
 * sessionApiService call to one of the watchfacesApi fetchers and observes the returned result.
 * When offline, three of the four load methods only tell the fallback listener that progress is
 * done.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import app.sync2.AppHelpersKt;

import caldabex.reflex.sync.ProgressCallback;
import caldabex.reflex.sync.SyncCallback;
import caldabex.reflex.sync.WatchFaceInfoObserver;
import caldabex.reflex.sync.WatchViewModelObserver;
import caldabex.reflex.sync.WatchfaceCallback;

import caldabex.reflex.api.router.WatchfacesApi;

import app.datasave.ApiClient;

public final class WatchViewModel extends BaseAndroidViewModel {
    public final WatchfacesApi watchfacesApi = new WatchfacesApi();

    public String currentTag;
    public WatchfaceCallback listener;
    public ProgressCallback fallbackListener;
    public SyncCallback pageListener;
    /** Told the download address of a requested watch face, or that the request failed. */
    public WatchFaceUrlListener watchFaceListener;
    public WatchViewModel(Application app) {
        super(app);
    }

    public final void setListener(WatchfaceCallback listener) {
        this.listener = listener;
    }

    public final void loadWatchFaces() {
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            // The observer is attached with observeForever, so it is not bound to a lifecycle
            // owner and stays registered after this call returns.
            watchfacesApi.watchFaceResponses.fetch(ApiClient.sessionApiService.watchFaces()).observeForever(new WatchViewModelObserver(this, 4));
        } else {
            // The listener is read into a local and null-checked, so an offline load with no
            // fallback listener set does nothing.
            ProgressCallback callback = this.fallbackListener;
            if (callback != null) {
                callback.onProgressDone();
            }
        }
    }

    public final void loadWatchFacesByTag(String tag) {
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            watchfacesApi.allWatchfaces.fetch(ApiClient.sessionApiService.watchFacesByTag(tag)).observeForever(new WatchViewModelObserver(this, 0));
        } else {
            ProgressCallback callback = this.fallbackListener;
            if (callback != null) {
                callback.onProgressDone();
            }
        }
    }

    public final void loadWatchFacesByCategory(int page, int categoryId) {
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            // This load has no offline branch, so no progress callback fires without a network.
            // The category id is sent as a string with the page number, and the observer also gets
            // the id.
            watchfacesApi.watchfacesByCategory.fetch(ApiClient.sessionApiService.watchFacesByCategory(String.valueOf(categoryId), page)).observeForever(new WatchFaceInfoObserver(this, categoryId));
        }
    }

    public final void loadBookmarkedWatchFaces() {
        if (AppHelpersKt.isNetworkConnected(getContext())) {
            watchfacesApi.bookmarkedResult.fetch(ApiClient.sessionApiService.bookmarkedWatchFaces()).observeForever(new WatchViewModelObserver(this, 1));
        } else {
            ProgressCallback callback = this.fallbackListener;
            if (callback != null) {
                callback.onProgressDone();
            }
        }
    }
}
