package app.model;

import android.view.View;

import caldabex.reflex.widget.MusicTimeLineSwitch;

/**
 * Click listener that switches the playlist filter of a {@link MusicTimeLineSwitch}.
 * Mode 0 selects all playlists, any other mode selects the user's playlists.
 */
public final class FilterClickListener implements View.OnClickListener {

    /** The mode. */
    public final int mode;

    /** The time line switch. */
    public final MusicTimeLineSwitch timelineSwitch;

    /**
     * Instantiates a new filter click listener.
     *
     * @param timelineSwitch the timeline switch
     * @param mode the mode
     */
    public FilterClickListener(MusicTimeLineSwitch timelineSwitch, int mode) {
        this.mode = mode;
        this.timelineSwitch = timelineSwitch;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 selects ALL; every other value, including negatives, selects MY_PLAYLIST.
        switch (mode) {
            case 0:
                timelineSwitch.updateScope(PlaylistFilter.ALL);
                return;
            default:
                timelineSwitch.updateScope(PlaylistFilter.MY_PLAYLIST);
                return;
        }
    }
}
