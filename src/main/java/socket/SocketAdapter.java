/*
 * Declares the operations a TLS socket helper offers: a support check for a given socket, setting
 * the offered protocols, and reading back the selected protocol.
 */
package socket;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    void configureProtocols(SSLSocket socket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException;
    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;
    boolean isSupported(SSLSocket socket);
    boolean supportsProtocolNegotiation();
}
