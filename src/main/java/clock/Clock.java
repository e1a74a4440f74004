package clock;

/** A source of wall-clock time; SystemClock2 reads the system's. */
public interface Clock {
  long currentTimeMillis();
}
