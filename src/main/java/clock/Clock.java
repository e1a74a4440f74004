package clock;

/** A source of wall-clock time; SystemClock reads the system's. */
public interface Clock {
  long currentTimeMillis();
}
