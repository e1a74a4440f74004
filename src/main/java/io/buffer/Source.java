/*
 * Declares a source of bytes that reads into an okio Buffer and has a Timeout; close may throw
 * IOException.
 */
package io.buffer;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    @Override
    void close() throws IOException;

    long read(Buffer buffer, long byteCount);

    Timeout timeout();
}
