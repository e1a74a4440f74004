/*
 * On a playlist filter change, first records the time spent on the previous scope, then rebuilds
 * the music list for the new one through the activity's static helper. Recording comes first so
 * the time is logged against the scope being left.
 */
package caldabex.reflex.callbacks;

import caldabex.reflex.activity.MusicActivity;
import app.model.FilterListener;
import app.model.PlaylistFilter;

public final class MusicAutoPlayListener implements FilterListener {

    public final MusicActivity activity;

    public MusicAutoPlayListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterChanged(PlaylistFilter scope) {
        this.activity.recordScopeTime();
        MusicActivity.updateListForScope(this.activity, scope);
    }
}
