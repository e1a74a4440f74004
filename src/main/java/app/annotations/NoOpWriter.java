/*
 * Provides a shared TagWriter instance that is built with a fixed tag name and null.
 */
package app.annotations;

/**
 * A {@link TagWriter} whose operations do nothing.
 */
public final class NoOpWriter extends TagWriter {
    public static final NoOpWriter INSTANCE = new NoOpWriter();

    public NoOpWriter() {
        super("unusedTag",null);
    }

    @Override
    public TagWriter returnSelf() {
        // Returning this lets chained calls continue on the same writer.
        return this;
    }

    @Override
    public void writeLong(long value) { }

    @Override
    public void close() { }

    @Override
    public void writeInt(long value) { }
}
