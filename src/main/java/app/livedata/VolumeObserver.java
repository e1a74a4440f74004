/*
 * On each content change notification, rereads the music stream volume and calls the listener only
 * when the volume differs from the last seen value. currentVolume is seeded at construction, and
 * every change updates it.
 */
package app.livedata;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

/** Listener for volume change event observing */
public final class VolumeObserver extends ContentObserver {
    /* @formatter:off */
    public final int            streamType;
    public       int            currentVolume;
    public final AudioManager   audioManager;
    public final VolumeListener listener;
    /* @formatter:on */

    public VolumeObserver(Handler handler, AudioManager audioManager, VolumeListener listener) {
        super(handler);
        this.audioManager = audioManager;
        this.streamType = AudioManager.STREAM_MUSIC;
        this.listener = listener;
        currentVolume = audioManager.getStreamVolume(streamType);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // With no AudioManager or listener, notifications are ignored.
        if (audioManager == null || listener == null) {
            return;
        }

        int max_volume = audioManager.getStreamMaxVolume(streamType);
        int volume     = audioManager.getStreamVolume(streamType);
        // For example, with currentVolume at 5, a notification still reading 5 does nothing. A
        // reading of 6 stores 6 and calls the listener once.
        if (volume != currentVolume) {
            currentVolume = volume;
            listener.onVolumeChanged();
        }
    }

}
