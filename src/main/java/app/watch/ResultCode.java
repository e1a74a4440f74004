/*
 * Outcome codes, from full completion to failures such as a bad data length.
 */
package app.watch;

public enum ResultCode {
    COMPLETED,
    INCOMPATIBLE,
    INCOMPLETE,
    INVALID_DATA_LENGTH,
    ITEM_MISSED;
}
