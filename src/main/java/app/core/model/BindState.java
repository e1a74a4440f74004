/*
 * Binding states with integer codes: NONE is -1, the others 1 through 3.
 */
package app.core.model;

public enum BindState {

    NONE(-1),
    BOUNDED(1),
    UN_BOUNDED(2),
    RE_BOUND_REQUIRED(3);

    BindState(int value) {
    }

}
