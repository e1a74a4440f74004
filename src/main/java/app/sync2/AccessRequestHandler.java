/*
 * Sends a settings JSON body to the server's saveSettings call when the device is online, and
 * listens for the reply; when offline it only records that settings are not saved. The constructor
 * builds the request repository and a ScreenObserver tied to this handler. Each send stores the
 * new LiveData in currentResult before attaching that observer.
 */
package app.sync2;

import android.content.Context;

import app.camera2.ScreenObserver;
import app.dashboard.data.DecisionPrefs;
import app.datasave.ApiClient;
import app.viewmodel.PairActionViewModel;

public final class AccessRequestHandler {
    public final Context context;
    public androidx.lifecycle.MutableLiveData currentResult;
    public final PairActionViewModel repository;
    public final com.google.gson.JsonObject request;
    public final ScreenObserver resultObserver;

    public AccessRequestHandler(Context context, com.google.gson.JsonObject request) {
        this.context = context;
        this.request = request;
        this.repository = new PairActionViewModel();
        this.resultObserver = new ScreenObserver(this, 1);
    }

    /** The name most of the settings call the send by. */
    public final void requestDndAccess() {
        sendRequest();
    }

    public final void sendRequest() {
            // When offline, no request is made and currentResult keeps its earlier value.
            if (AppHelpersKt.isNetworkConnected(context)) {
                PairActionViewModel pairActionViewModel = repository;
                com.google.gson.JsonObject body = request;
                androidx.lifecycle.MutableLiveData fetch = pairActionViewModel.firstResult.fetch(ApiClient.INSTANCE.sessionApiService.saveSettings(body));
                currentResult = fetch;
                if (fetch != null) {
                    fetch.observeForever(resultObserver);
                }
            } else {
                DecisionPrefs.INSTANCE.setSettingsSaved(false);
            }
    }
}
