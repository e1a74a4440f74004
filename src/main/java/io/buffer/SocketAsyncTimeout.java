/*
 * Ties an okio AsyncTimeout to a Socket: when the timeout fires, timedOut closes the socket, and
 * timeout failures are reported as SocketTimeoutException.
 */
package io.buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.AsyncTimeout;
import okio.Okio;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException cause) {
        // The message is always "timeout"; a non-null cause is chained through initCause, and a
        // null one leaves none.
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    public final void timedOut() {
        Logger logger;
        StringBuilder msg;
        try {
            // Closing the socket makes any blocked read or write on it fail; a failure to close is
            // only logged as a warning.
            this.socket.close();
        } catch (Exception e) {
            logger = BufferLogs.logger;
            msg = new StringBuilder();
            // The socket's string form is included to identify which socket failed.
            logger.log(Level.WARNING, msg.append("Failed to close timed out socket ").append(this.socket).toString(), (Throwable) e);
        } catch (AssertionError assertionError) {
            // Only AssertionErrors accepted by Okio.isAndroidGetsocknameError are logged; any other is rethrown.
            if (Okio.isAndroidGetsocknameError(assertionError)) {
                logger = BufferLogs.logger;
                msg = new StringBuilder();
                logger.log(Level.WARNING, msg.append("Failed to close timed out socket ").append(this.socket).toString(), (Throwable) assertionError);
                return;
            }
            throw assertionError;
        }
    }
}
