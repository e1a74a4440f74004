package app.error;

import common.BaseException;

public final class IndexedException extends BaseException {
    /**
     * Mode 1 keeps whatever state the base constructor set.
     */
    public IndexedException(int index, int mode) {
        super(index);
        // any mode other than 1 resets the state
        if (mode != 1) {
            state = 0;
        }
    }

    public IndexedException(String str, int code) {
        super(str, code);
    }
}
