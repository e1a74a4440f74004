package ble.command;

/**
 * Receives a band command's outcome: CommandResult.Success with the value read, or
 * CommandResult.Failure.
 */
public interface DataCallback<T> {
    void onResult(CommandResult<T> result);

    /** The outcome handed on, under the name the band commands call. */
    default void deliver(CommandResult<T> result) {
        onResult(result);
    }

    /** The outcome handed on, under the name the band's data commands call. */
    default void onData(CommandResult<T> result) {
        onResult(result);
    }
}
