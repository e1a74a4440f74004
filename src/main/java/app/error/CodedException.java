/*
 * An exception carrying a message and an int code, both handed to BaseException.
 */
package app.error;

import common.BaseException;

public final class CodedException extends BaseException {
    public CodedException(String str, int code) {
        super(str, code);
    }
}
