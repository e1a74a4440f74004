package app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * The completion listener of the home screen's in-app review request (tag 8): once Play hands back
 * the review info, the review flow is launched over the fragment's activity.
 */
public final class TaggedCallback implements OnCompleteListener<ReviewInfo> {
    public final Fragment fragment;
    public final ReviewManager reviewManager;
    public final int tag;

    public TaggedCallback(Fragment fragment, ReviewManager reviewManager, int tag) {
        this.fragment = fragment;
        this.reviewManager = reviewManager;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        FragmentActivity activity = fragment.getActivity();
        // A failed request or a fragment no longer attached shows no review.
        if (task.isSuccessful() && activity != null) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
