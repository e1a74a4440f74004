package clock;

/** A clock implementation that delegates calls to actual clock of this system. */
public final class SystemClock implements Clock {
  /**
   * Wall-clock time can jump backwards when the system time is changed, so it is unsuitable for
   * measuring intervals.
   */
  @Override
  public final long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
