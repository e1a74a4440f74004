package data;

/** A read-only run of bytes. */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
