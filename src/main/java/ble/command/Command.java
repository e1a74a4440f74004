package ble.command;

/**
 * A request to the band that BleCommandManager runs when its turn in the queue comes.
 */
public interface Command {
    void execute();
}
