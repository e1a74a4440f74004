/*
 * Callback that tells a player to play a Music item, to pause or to stop.
 */
package app.sync2;

import api.request.Music;

public interface PlayerCallback {
    public abstract void play(String str, Music music);

    public abstract void pause();

    public abstract void stop();
}
