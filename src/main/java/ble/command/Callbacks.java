package ble.command;

/**
 * Helpers the band commands share: handing a command's end status to its caller, and the log
 * lines they build.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /**
     * Ends a command for its caller with a status and no value: CommandResult.Failure carrying
     * the status (true when the band finished the work, false when it refused or timed out).
     */
    public static <T> void deliver(boolean status, DataCallback<T> callback) {
        callback.deliver(new CommandResult.Failure<>(status));
    }

    /** Appends first, then label, then second, then end to builder. */
    public static void appendValues(StringBuilder builder, int first, String label, int second, String end) {
        builder.append(first).append(label).append(second).append(end);
    }
}
