/*
 * Playback states of a music item; MusicPlayingItem starts in NONE.
 */
package app.sync2;

public enum PlaybackState2 {
    NONE,
    PLAYING,
    PAUSE,
    DONE
}
