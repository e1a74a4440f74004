/*
 * Holds the network calls of the games screen. getGameEvents lists the events for one day, while
 * the details, stats, clear and enrol calls are public ResourceCall fields that this class never
 * starts; two of them are also reachable through accessor methods. destroy calls cancelCall on the
 * events and clear calls.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;

import caldabex.reflex.api.model.GameConcludedStatsResponse;
import caldabex.reflex.api.model.ServerGameEventDetails;
import caldabex.reflex.api.model.ServerGameEvents;

import java.util.Date;
import java.util.HashMap;

public final class GameEventsViewModel extends ViewModel {
    public final ResourceCall<ServerGameEvents> eventsResult = new ResourceCall<>();
    public final ResourceCall<ServerGameEventDetails> eventDetailsResult = new ResourceCall<>();
    public final ResourceCall<Void> clearResult = new ResourceCall<>();
    public final ResourceCall<GameConcludedStatsResponse> statsResult = new ResourceCall<>();
    /** The dashboard's enrolment of the user into the running games event (users/games/enroll). */
    public final ResourceCall<Void> enrollRequest = new ResourceCall<>();

    public final LiveData<Resource<ServerGameEvents>> getGameEvents(Date date) {
        HashMap<String, String> params = new HashMap<>();
        // The day is turned into CommonUtils' ISO date text and sent as the only parameter, date.
        // A fresh map is built on each call, so no two requests share one.
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        return eventsResult.fetch(ApiClient.sessionApiService.getGames(params));
    }

    // The games screen reaches the details and stats calls under these names.
    public final ResourceCall<ServerGameEventDetails> getEventDetailsRequest() {
        return eventDetailsResult;
    }

    public final ResourceCall<GameConcludedStatsResponse> getConcludedStatsRequest() {
        return statsResult;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        eventsResult.cancelCall();
        clearResult.cancelCall();
    }
}
