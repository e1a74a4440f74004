package watchdog;

/** The owner a TimeoutWatchdog tells when its timeout passes unreleased. */
public interface TimeoutListener {
    void onTimeout();
}
