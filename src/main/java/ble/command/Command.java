package ble.command;

/**
 * A request to the band that BleCommandManager runs when its turn in the queue comes. Some commands
 * name their run start: execute hands on to it.
 */
public interface Command {
    default void execute() {
        start();
    }

    default void start() {
    }

    /** The run of the commands that name it processCommand; each such command's execute hands on to it. */
    default void processCommand() {
    }
}
