package app.bluetooth2;

/**
 * How a queued command completes: a read (or a write whose answer comes back as a notification)
 * completes on the data it reads; a plain write completes when the write is acknowledged.
 */
public enum CommandType {
    COMMAND_TO_READ,
    COMMAND_TO_WRITE
}
