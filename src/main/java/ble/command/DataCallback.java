package ble.command;

/**
 * Receives a band command's outcome: CommandResult.Success with the value read, or
 * CommandResult.Failure.
 */
public interface DataCallback<T> {
    void onResult(CommandResult<T> result);
}
