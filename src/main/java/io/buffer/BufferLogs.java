package io.buffer;

import java.util.logging.Logger;

/** The logger that the buffer package's sockets and timeouts report their failures to. */
public final class BufferLogs {
    public static final Logger logger = Logger.getLogger("io.buffer");

    private BufferLogs() {
    }
}
