/*
 * Names media commands and converts two separate numeric inputs into them through the Companion
 * factory, falling back to NONE.
 */
package app.core.model;

public enum MusicControl {
    NONE(-1),
    MUSIC_ENTER(0),
    MUSIC_EXIT(1),
    MUSIC_NEXT(2),
    MUSIC_PREV(3),
    MUSIC_VOL_UP(4),
    MUSIC_VOL_DOWN(5),
    MUSIC_PAUSE_OR_RESUME(7),
    MUSIC_PLAY(8),
    MUSIC_PAUSE(9);

    public static final MusicControlFactory Companion = new MusicControlFactory();

    MusicControl(int i) {
    }

    public static final class MusicControlFactory {
        /**
         * The numbers in the constant declarations are not consulted here: 0 gives MUSIC_EXIT, 1
         * gives MUSIC_ENTER, 2 gives MUSIC_PREV, 3 gives MUSIC_NEXT and 240 gives
         * MUSIC_PAUSE_OR_RESUME; any other code, such as 4, gives NONE.
         */
        public final MusicControl fromCode(int code) {
            if (code == 0) {
                return MUSIC_EXIT;
            }
            if (code == 1) {
                return MUSIC_ENTER;
            }
            switch (code) {
                case 2:
                    return MUSIC_PREV;
                case 3:
                    return MUSIC_NEXT;
                default:
                    return code != 240 ? NONE : MUSIC_PAUSE_OR_RESUME;
            }
        }

        /**
         * A separate table: 1566 and 155 give the volume-down and volume-up constants, and 52 to
         * 54 give pause-or-resume, next and previous; unknown keys give NONE.
         */
        public final MusicControl fromRemoteKeyCode(int remoteKey) {
            if (remoteKey == 1566) {
                return MUSIC_VOL_DOWN;
            }
            if (remoteKey == 155) {
                return MUSIC_VOL_UP;
            }
            switch (remoteKey) {
                case 52:
                    return MUSIC_PAUSE_OR_RESUME;
                case 53:
                    return MUSIC_NEXT;
                case 54:
                    return MUSIC_PREV;
                default:
                    return NONE;
            }
        }
    }
}
