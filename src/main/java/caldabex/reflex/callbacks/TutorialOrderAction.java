/*
 * Rebuilds the dashboard tutorial queue and advances it. It resets the activity's TutorialManager
 * and walks the dashboard order from the loaded tutorials. Each id not in completedIds that passes
 * its own check is kept, and the kept ids are appended to backStack in order before goBack is
 * called. When backStack holds no entries after that append, a DashboardTask with variant 6 is
 * posted on the binding's container with a 2000 ms delay.
 */
package caldabex.reflex.callbacks;

import kotlin.collections.CollectionsKt;

import android.view.View;

import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.utils.TutorialDashboard;
import caldabex.reflex.utils.Tutorials;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.RemoteConfigDefaults;
import app.config.AppConfig;
import tutorial.TutorialManager;

import java.util.ArrayList;

public final class TutorialOrderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DashboardActivity $activity;

    public TutorialOrderAction(DashboardActivity dashboardActivity) {
        super(0);
        this.$activity = dashboardActivity;
    }

    @Override
    public final Object invoke() {
        DashboardActivity dashboardActivity = this.$activity;
        TutorialManager tutorialManager = dashboardActivity.getTutorialState();
        // reset runs first, so every later read of completedIds and backStack sees the state it
        // leaves behind.
        tutorialManager.reset();
        ArrayList arrayList = new ArrayList();
        Tutorials tutorials = tutorialManager.tutorials;
        // A null tutorials, dashboard or order skips the loop and leaves arrayList empty. The
        // steps after the loop still run with nothing to add.
        TutorialDashboard dashboard = tutorials != null ? tutorials.getDashboard() : null;
        if (dashboard != null) {
            ArrayList<String> order = dashboard.getOrder();
            if (order != null) {
                // Queue the dashboard tutorials not yet completed that apply to the current user
                for (String str : order) {
                    if (!tutorialManager.completedIds.contains(str)) {
                        // Matching on hashCode and then on equals keeps each check exact even when
                        // two ids share a hash. An id with no case, such as an unknown name, is
                        // skipped.
                        switch (str.hashCode()) {
                            case -1829178990:
                                // Each product check asks whether the current user id is in that
                                // tutorial's products list. contains compares by equals, so the id
                                // must match an element exactly.
                                if (!str.equals("spindle_move_right") || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getSpindle_move_right().getProducts(), tutorialManager.getCurrentUserId())) {
                                    // continue moves on to the next id without adding this one.
                                    // break only leaves the switch and reaches the add below.
                                    continue;
                                }
                                break;
                            case -1480249367:
                                if (!str.equals("community") || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getCommunity().getProducts(), tutorialManager.getCurrentUserId())) {
                                    continue;
                                }
                                break;
                            case -1228877251: {
                                if (!str.equals("articles")) {
                                    continue;
                                }
                                RemoteConfigDefaults remoteConfigDefaults = RemoteConfigDefaults.INSTANCE;
                                // articles also needs the daily optimizer articles flag to be on.
                                // With the flag off, articles is skipped whatever its products
                                // list holds.
                                if (AppConfig.flags.isDailyOptimizerArticlesEnabled() && CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getArticles().getProducts(), tutorialManager.getCurrentUserId())) {
                                    break;
                                }
                                continue;
                            }
                            case -474830383:
                                if (!str.equals("spindle_move_left") || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getSpindle_move_left().getProducts(), tutorialManager.getCurrentUserId())) {
                                    continue;
                                }
                                break;
                            case 104263205:
                                // The checks short-circuit from left to right, so the music
                                // products list is read only after getCanShowSleepMusic returns
                                // true.
                                if (!str.equals("music") || !DecisionPrefs.INSTANCE.getCanShowSleepMusic() || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getMusic().getProducts(), tutorialManager.getCurrentUserId())) {
                                    continue;
                                }
                                break;
                            case 1100650276:
                                if (!str.equals("rewards") || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getRewards().getProducts(), tutorialManager.getCurrentUserId())) {
                                    continue;
                                }
                                break;
                            case 1281432248:
                                if (!str.equals("active_wellbeing") || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getActive_wellbeing().getProducts(), tutorialManager.getCurrentUserId())) {
                                    continue;
                                }
                                break;
                            case 1768325397:
                                if (!str.equals("active_tasks") || !CollectionsKt.contains(tutorialManager.tutorials.getDashboard().getActive_tasks().getProducts(), tutorialManager.getCurrentUserId())) {
                                    continue;
                                }
                                break;
                            default:
                                continue;
                        }
                        // Ids are added in the order they appear in order. An id listed twice that
                        // passes its checks is added twice.
                        arrayList.add(str);
                    }
                }
            }
        }
        // Kept ids go after any entries backStack already holds, in the same sequence.
        tutorialManager.backStack.addAll(arrayList);
        // size is read after the new ids are added but before goBack shows the next, so it counts the full
        // queue.
        int size = tutorialManager.backStack.size();
        tutorialManager.goBack();
        // size becomes 1 for any non-empty queue and 0 for an empty one. For example, 3 queued ids
        // give 1, so only emptiness matters below.
        if (size != 0) {
            size = 1;
        } else {
            size = 0;
        }
        if (size == 0) {
            View content = dashboardActivity.getBinding().container;
            // postDelayed runs the task on the container's message queue after 2000 ms, and only
            // when no tutorial was queued.
            content.postDelayed(new DashboardTask(dashboardActivity, 6), 2000L);
        }
        return kotlin.Unit.INSTANCE;
    }
}
