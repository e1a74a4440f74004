package callbacks;

/** What is told when a result is cancelled before it is delivered. */
public interface Callback {
}
