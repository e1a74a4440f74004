package app.model;

/** What the music screen lists: all songs or the user's playlist. */
public enum PlaylistFilter {
    ALL,
    MY_PLAYLIST
}
