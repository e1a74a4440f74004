/*
 * Runnable posted for the daily optimizer fragment; its type picks the action. Type 0 sets the
 * visibility of three music views from the sleep-music flag in DecisionPrefs. It then starts a
 * remote config fetch with a DailyOptimizerListener attached, but only if the fragment still has
 * an activity. Types 1, 2 and any other value all scroll the scroll view to its bottom.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.DailyOptimizerBinding;
import caldabex.reflex.fragment.DailyOptimizerFragment;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.RemoteConfigDefaults;
import kotlin.jvm.internal.Intrinsics;

public final class DailyOptimizerTask implements Runnable {
    // 0 updates the music section, other values scroll to the bottom.
    public final int type;

    public final DailyOptimizerFragment fragment;

    public DailyOptimizerTask(DailyOptimizerFragment dailyOptimizerFragment, int i) {
        this.type = i;
        this.fragment = dailyOptimizerFragment;
    }

    @Override
    public final void run() {
        int i = this.type;
        DailyOptimizerFragment dailyOptimizerFragment = this.fragment;
        // Starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) only when sleep music can't be
        // shown; it drives the third view.
        int i2 = 0;
        switch (i) {
            case 0:
                int i3 = DailyOptimizerFragment.defaultTab;
                Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
                View view = ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).musicForYou;
                Intrinsics.checkNotNullExpressionValue(view, "binding.musicForYou");
                DecisionPrefs instance = DecisionPrefs.INSTANCE;
                // All three music views read the same flag, so they are always shown or hidden
                // together.
                view.setVisibility(instance.getCanShowSleepMusic() ? 0 : 8);
                View musicPlayView = ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).musicPlay;
                Intrinsics.checkNotNullExpressionValue(musicPlayView, "binding.musicPlay");
                musicPlayView.setVisibility(instance.getCanShowSleepMusic() ? 0 : 8);
                View musicForYouTextView = ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).musicForYouText;
                Intrinsics.checkNotNullExpressionValue(musicForYouTextView, "binding.musicForYouText");
                if (!instance.getCanShowSleepMusic()) {
                    i2 = 8;
                }
                musicForYouTextView.setVisibility(i2);
                FragmentActivity activity = dailyOptimizerFragment.getActivity();
                // getActivity() is null when the fragment is not attached; the fetch is then
                // skipped entirely.
                if (activity != null) {
                    RemoteConfigDefaults instance2 = RemoteConfigDefaults.INSTANCE;
                    // Passing the activity scopes the listener to that activity's lifecycle, so it
                    // is removed when the activity stops.
                    RemoteConfigDefaults.remoteConfig.fetch().addOnCompleteListener(activity, new DailyOptimizerListener(dailyOptimizerFragment));
                }
                return;
            // The content child's height is used as the scroll target; scrollTo clamps it to the
            // bottom of the content.
            case 1:
                int i4 = DailyOptimizerFragment.defaultTab;
                Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
                ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).scrollView.scrollTo(0, ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).scrollView.getChildAt(0).getHeight());
                return;
            // Case 2 and the default case repeat case 1's scroll; getChildAt(0) requires the
            // scroll view to have a content child.
            case 2:
                int i5 = DailyOptimizerFragment.defaultTab;
                Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
                ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).scrollView.scrollTo(0, ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).scrollView.getChildAt(0).getHeight());
                return;
            default:
                int i6 = DailyOptimizerFragment.defaultTab;
                Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
                ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).scrollView.scrollTo(0, ((DailyOptimizerBinding) dailyOptimizerFragment.getBinding()).scrollView.getChildAt(0).getHeight());
                return;
        }
    }
}
