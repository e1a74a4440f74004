package measure;

/** One level of the measurement log: a message and the values that go with it. */
public abstract class LogWriter {
    public abstract void log(String message, Object... values);
}
