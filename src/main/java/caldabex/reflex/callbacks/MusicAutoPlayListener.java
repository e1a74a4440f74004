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
        this.activity.eventName = "music_auto_play";
        this.activity.trackEvent();
        MusicActivity.updateListForScope(this.activity, scope);
    }
}
