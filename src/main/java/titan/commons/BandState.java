/*
 * Band activity states, each paired with an integer code read through getValue; NONE uses -1.
 */
package titan.commons;

import androidx.annotation.Keep;

@Keep()
public enum BandState {
    NONE(-1),
    READY(0),
    DATA_SYNC(1),
    WATCH_FACE_UPLOAD(2),
    FOTA_UPDATE(3);

    private final int value;

    BandState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
