/*
 * Each adapter serves one SSLSocket class, and its constructor looks up all four methods at once,
 * so a class without any of them fails with NoSuchMethodException when the adapter is built, not
 * during a handshake. configureProtocols and getSelectedProtocol both check isSupported first, so
 * sockets of other classes are left alone and give null.
 */
package socket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

/**
 * Drives the TLS extensions of one SSLSocket class through its own methods, looked up by
 * reflection: session tickets, the SNI host name and ALPN (the protocols offered and the one
 * chosen). The subclasses and factories name the class, e.g. a provider's OpenSSLSocketImpl.
 */
public class ReflectiveSocketAdapter implements SocketAdapter {
    public final Class<?> sslSocketClass;
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    public ReflectiveSocketAdapter(Class<?> sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        // getDeclaredMethod finds setUseSessionTickets only if this class itself declares it, at
        // any access level; the other three use getMethod, which finds public methods, inherited
        // ones included.
        this.setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", Boolean.TYPE);
        this.setHostname = sslSocketClass.getMethod("setHostname", String.class);
        this.getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List<? extends Protocol> protocols) {
        if (!isSupported(socket)) {
            return;
        }
        try {
            setUseSessionTickets.invoke(socket, true);
            // A null hostname skips only SNI; session tickets and ALPN are still set.
            if (hostname != null) {
                setHostname.invoke(socket, hostname);
            }
            // concatLengthPrefixed turns the list into ALPN wire bytes, each name after a one-byte
            // length, e.g. h2 then http/1.1 become 2,'h','2',8,'h','t','t','p','/','1','.','1'.
            setAlpnProtocols.invoke(socket, Platform.Companion.concatLengthPrefixed(protocols));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        if (!isSupported(socket)) {
            return null;
        }
        try {
            byte[] alpn = (byte[]) getAlpnSelectedProtocol.invoke(socket);
            // Null bytes mean no protocol was chosen and give null; otherwise the bytes are read
            // as UTF-8, e.g. h2.
            return alpn != null ? new String(alpn, StandardCharsets.UTF_8) : null;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSupported(SSLSocket socket) {
        return sslSocketClass.isInstance(socket);
    }

    @Override
    public boolean supportsProtocolNegotiation() {
        return true;
    }
}
