/*
 * Fetches the geographic leaderboard through boardResult. getLeaderBoard takes no arguments and
 * reuses that one ResourceCall on every call, while firstBoardResult is a public call this class
 * never starts. destroy calls cancelCall on both.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.api.model.LeaderBoardResponse;

public final class LeaderBoardViewModel extends ViewModel {
    public final ResourceCall<LeaderBoardResponse> firstBoardResult = new ResourceCall<>();
    public final ResourceCall<LeaderBoardResponse> boardResult = new ResourceCall<>();

    public final LiveData<Resource<LeaderBoardResponse>> getLeaderBoard() {
        return boardResult.fetch(ApiClient.sessionApiService.getGeoLeaderboard());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        firstBoardResult.cancelCall();
        boardResult.cancelCall();
    }
}
