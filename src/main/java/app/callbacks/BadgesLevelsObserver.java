/*
 * Observes four kinds of LiveData for a badges-and-levels fragment, with kind choosing the branch
 * in onChanged: 0 shows a badge list, 1 fills the level list and marks the current level, 2
 * handles a badges download, and any other value handles a daily points download. The download
 * branches write to ReflexPreferences (points and the badges-retrieved date) and pass JSON to
 * DataSaveHelper. The levels branch reads points back from those preferences, so the value the
 * points branch stored is what it compares against. A branch returns without touching the UI when
 * its list is null or its resource status is not SUCCESS.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.BadgesAdapter;
import app.adapters.LevelsAdapter;
import app.dashboard.data.ReflexPreferences;
import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.databinding.SettingsListBinding;
import app.util2.CommonUtils;

import api.request.Badge2;
import api.request.Levels;

import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.fragment.BadgesLevelsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BadgesLevelsObserver implements androidx.lifecycle.Observer {

    /**
     * Selects which branch of onChanged runs. It is fixed at construction, so one class can serve
     * several observed streams.
     */
    public final int kind;
    public final BadgesLevelsFragment fragment;

    public BadgesLevelsObserver(BadgesLevelsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // obj is cast per branch, so the observer must be registered on a stream whose values
        // match kind: a Badge2 list for 0, a Levels list for 1 and a Resource for the others. A
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                BadgesLevelsFragment badgesLevelsFragment = this.fragment;
                List<Badge2> list = (List) obj;
                final int badgesIndex = BadgesLevelsFragment.initialIndex;
                Intrinsics.checkNotNullParameter(badgesLevelsFragment, "this$0");
                if (list != null) {
                    // Achieved badges come first, then the rest, up to eight in total.
                    List shownBadges = new ArrayList();
                    // Collects the badges that have an achievedTime; they are ordered with
                    // TimestampComparator before any pending badge is considered.
                    ArrayList achievedBadges = new ArrayList();
                    for (Object badge : list) {
                        if (((Badge2) badge).achievedTime != null) {
                            achievedBadges.add(badge);
                        }
                    }
                    List<Badge2> sortedWith = CollectionsKt.sortedWith(achievedBadges, new TimestampComparator());
                    // Example: 5 achieved and 10 pending give the 5 achieved plus the first 3
                    // pending after EntryComparator sorting. 9 achieved give the first 8 of the
                    // sorted achieved list and no pending ones.
                    if (sortedWith.size() < 8) {
                        shownBadges.addAll(sortedWith);
                        ArrayList pendingBadges = new ArrayList();
                        for (Object candidate : list) {
                            if (((Badge2) candidate).achievedTime == null) {
                                pendingBadges.add(candidate);
                            }
                        }
                        for (Object badge2 : CollectionsKt.sortedWith(pendingBadges, new EntryComparator())) {
                            // Adding stops once eight are shown; the loop still walks the rest of
                            // the pending list without effect.
                            if (shownBadges.size() < 8) {
                                shownBadges.add(badge2);
                            }
                        }
                    } else {
                        shownBadges.addAll(sortedWith.subList(0, 8));
                    }
                    BadgesAdapter badgesAdapter = (BadgesAdapter) badgesLevelsFragment.badgesAdapterLazy.getValue();
                    // With a null adapter the trimmed list is built but not shown.
                    if (badgesAdapter != null) {
                        badgesAdapter.setBadges(shownBadges);
                    }
                    // The count covers the whole incoming list, achieved or not: 11 badges give
                    // "+3 view all". With eight or fewer badges the label text is left as it was.
                    if (list.size() > 8) {
                        TextView textView = ((SettingsListBinding) badgesLevelsFragment.getBinding()).viewAll;
                        String format = String.format("+%d view all", Arrays.copyOf(new Object[]{Integer.valueOf(list.size() - 8)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        textView.setText(format);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BadgesLevelsFragment levelsFragment = this.fragment;
                List<Levels> levelsList = (List) obj;
                final int levelsIndex = BadgesLevelsFragment.initialIndex;
                Intrinsics.checkNotNullParameter(levelsFragment, "this$0");
                if (levelsList != null) {
                    // Points come from preferences rather than obj, so they reflect the last value
                    // stored by the points branch.
                    final int currentPoints = ReflexPreferences.INSTANCE.getPoints();
                    LevelsAdapter levelsAdapter = levelsFragment.getPointsAdapter();
                    if (levelsAdapter != null) {
                        // The adapter's list is replaced in place and then fully redrawn.
                        levelsAdapter.levels.clear();
                        levelsAdapter.levels.addAll(levelsList);
                        levelsAdapter.notifyDataSetChanged();
                    }
                    // Ranges are inclusive at both ends. Each matching level sets the index, so
                    // with overlapping ranges the last match in list order wins, and with no match
                    // the index stays unchanged. Example: 150 points with levels 0-100 and 101-200
                    // sets the index to 200, the max of the matching level.
                    for (final Levels levels : levelsList) {
                        if (currentPoints <= levels.max && levels.min <= currentPoints) {
                            levelsFragment.getBinding().setIndex(levels.max);
                        }
                    }
                    return;
                }
                return;
            case 2:
                BadgesLevelsFragment badgesResponseFragment = this.fragment;
                Resource resource = (Resource) obj;
                final int badgesResponseIndex = BadgesLevelsFragment.initialIndex;
                Intrinsics.checkNotNullParameter(badgesResponseFragment, "this$0");
                switch (resource.status) {
                    case SUCCESS:
                        JsonObject badgesJson = (JsonObject) resource.data;
                        if (badgesJson != null) {
                            // Saving is handed to DataSaveHelper together with a listener built
                            // from this fragment.
                            DataSaveHelper.INSTANCE.saveBadges(badgesJson, new BadgesLevelsListener(badgesResponseFragment));
                        }
                        // The retrieval date is recorded on every SUCCESS, even with a null body.
                        ReflexPreferences.INSTANCE.setBadgesLevelsRetrievedOn(new Date());
                        return;

                    default:
                        return;
                }

            default:
                BadgesLevelsFragment pointsFragment = this.fragment;
                Resource pointsResource = (Resource) obj;
                final int pointsIndex = BadgesLevelsFragment.initialIndex;
                Intrinsics.checkNotNullParameter(pointsFragment, "this$0");
                switch (pointsResource.status) {
                    case SUCCESS:
                        ServerDailyPointsModel serverDailyPointsModel = (ServerDailyPointsModel) pointsResource.data;
                        if (serverDailyPointsModel != null) {
                            final int points = serverDailyPointsModel.getPoints();
                            // The server's points are stored only when a body is present;
                            // otherwise the earlier stored value stays.
                            ReflexPreferences.INSTANCE.setPoints(points);
                        }
                        RecyclerView.Adapter pointsAdapter = pointsFragment.getPointsAdapter();
                        if (pointsAdapter != null) {
                            // Redraws the same adapter that the levels branch fills.
                            pointsAdapter.notifyDataSetChanged();
                        }
                        CommonUtils.startCoroutine(pointsFragment.scope, null, new PointsFetchCoroutine(pointsResource, pointsFragment, null), 3);
                        // The count is read back from preferences rather than from the body, so a
                        // null body shows the previously stored points.
                        pointsFragment.getBinding().setCount(ReflexPreferences.INSTANCE.getPoints());
                        return;
                    default:
                        return;
                }
        }
    }
}
