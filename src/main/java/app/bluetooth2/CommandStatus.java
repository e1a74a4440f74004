package app.bluetooth2;

/**
 * What happened to the command a peripheral's EventListener waits on.
 */
public enum CommandStatus {
    COMMAND_IN_PROGRESS,
    COMMAND_IN_RETRY,
    DATA_RECEIVED,
    DATA_RECEIVING,
    DATA_UNKNOWN
}
