/*
 * Reacts to audio focus changes for a PlayerControls. A loss pauses playback and records in the
 * ready flag that it had been playing, and a later gain resumes playback only if that flag is set.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import android.media.AudioManager;

public final class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
    public final PlayerControls owner;

    public AudioFocusChangeHandler(PlayerControls controls) {
        this.owner = controls;
    }

    @Override
    public final void onAudioFocusChange(int i2) {
        PlayerControls controls = this.owner;
        Intrinsics.checkNotNullParameter(controls, "this$0");
        String msg = "AUDIO_FOCUS: " + i2;
        System.out.println(msg);
        // -2 and -1 are AudioManager's transient and permanent focus loss, and 1 is a focus gain;
        // any other code is only logged.
        if (i2 == -2) {
            if (controls.isPlaying()) {
                controls.pause();
                controls.ready = true;
            }
        } else if (i2 == -1) {
            if (controls.isPlaying()) {
                controls.pause();
                controls.ready = true;
            }
        } else if (i2 == 1) {
            if (controls.ready) {
                controls.togglePlayback();
            }
            controls.ready = false;
        }
    }
}
