/*
 * Gets the next review and submits a review through two ResourceCalls, one for each direction,
 * each reused on every call. getReviewState and getReviewRequest only forward to these two, and
 * destroy calls cancelCall on both.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.api.model.ReviewRequest;
import caldabex.reflex.api.model.ReviewResponse;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ReviewViewModel extends ViewModel {
    public final ResourceCall<Void> submitReviewResult = new ResourceCall<>();
    public final ResourceCall<ReviewResponse> reviewResult = new ResourceCall<>();

    public final LiveData<Resource<ReviewResponse>> getReview() {
        // The only query is a one-entry map, built by Kotlin's mapOf, with os set to ANDROID.
        return reviewResult.fetch(ApiClient.sessionApiService.getNextReview(MapsKt.mapOf(new Pair<>("os", "ANDROID"))));
    }

    public final LiveData<Resource<Void>> postReview() {
        // The body is a ReviewRequest made with its no-argument constructor, so no caller data
        // goes into it.
        return submitReviewResult.fetch(ApiClient.sessionApiService.submitReview(new ReviewRequest()));
    }

    // The daily optimizer asks for the next review and sends one under these names.
    public final LiveData<Resource<ReviewResponse>> getReviewState() {
        return getReview();
    }

    public final LiveData<Resource<Void>> getReviewRequest() {
        return postReview();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        submitReviewResult.cancelCall();
        reviewResult.cancelCall();
    }
}
