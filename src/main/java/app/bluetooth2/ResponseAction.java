package app.bluetooth2;

/**
 * A parser's verdict on data from the band: the awaited answer is complete, more parts follow, or
 * the data is not an answer to the current command.
 */
public enum ResponseAction {
    COMPLETED,
    INCOMPLETE,
    INCOMPATIBLE
}
