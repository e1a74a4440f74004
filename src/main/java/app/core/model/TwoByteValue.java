package app.core.model;

/** Two byte values a band answers together (bytes 3 and 4 of its 03 FF 0B answer; TwoByteResponseHandler). */
public final class TwoByteValue {
    public final byte first;
    public final byte second;

    public TwoByteValue(byte first, byte second) {
        this.first = first;
        this.second = second;
    }
}
