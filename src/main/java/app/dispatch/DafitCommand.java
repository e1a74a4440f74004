package app.dispatch;

/**
 * A request to a Dafit-family band. The command writes its packets to the band in execute().
 */
public interface DafitCommand {
    void execute();
}
