/*
 * Orders leaderboard entries by rank through CommonUtils.compareNullable. populateBoards uses it
 * to sort the global top-ten list.
 */
package caldabex.reflex.fragment;

import app.sync.CommonUtils;

import caldabex.reflex.api.model.LeaderBoardResponse;

import java.util.Comparator;

public final class GlobalRankComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return CommonUtils.compareNullable(((LeaderBoardResponse.LeaderBoardEntry) a).getRank(), ((LeaderBoardResponse.LeaderBoardEntry) b).getRank());
    }
}
