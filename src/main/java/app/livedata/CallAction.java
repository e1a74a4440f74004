/*
 * Call-handling actions, each declared with an int code the constructor doesn't keep.
 */
package app.livedata;

public enum CallAction {
    NONE(-1),
    IN_APP(0),
    CANCEL(1),
    CALL(2);

    CallAction(int value) {
    }
}
