/*
 * Call actions with integer codes that getValue returns, plus a companion that maps a code back to
 * an action.
 */
package app.core.model;

public enum CallAction {
    NONE(-1),
    ANSWER_INCOMING_CALL(0),
    END_INCOMING_CALL(1),
    SILENT_INCOMING_CALL(2);

    public static final Companion Companion = new Companion();
    private final int value;

    CallAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public final CallAction fromValue(int value) {
            // Only code 1 is recognised, giving END_INCOMING_CALL; every other code, 0 and 2
            // included, gives NONE.
            if (value != 1) {
                return CallAction.NONE;
            }
            return CallAction.END_INCOMING_CALL;
        }
    }
}
