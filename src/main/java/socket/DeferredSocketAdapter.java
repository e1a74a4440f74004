/*
 * Puts off building the real adapter until a socket the factory accepts is seen, then caches that
 * adapter in delegate and forwards later calls to it. The shared delegate is read and set only
 * inside the synchronized getDelegate. Without a delegate, configureProtocols does nothing and
 * getSelectedProtocol returns null.
 */
package socket;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;

public final class DeferredSocketAdapter implements SocketAdapter {
    public final SocketAdapterFactory adapterFactory;
    public SocketAdapter delegate;

    /**
     * createAdapter is called only after matches has returned true for the same socket, and it may
     * throw NoSuchMethodException.
     */
    public interface SocketAdapterFactory {
        SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException;

        boolean matches(SSLSocket socket);
    }

    public DeferredSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.adapterFactory = socketAdapterFactory;
    }

    @Override 
    public void configureProtocols(SSLSocket socket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter delegate = getDelegate(socket);
        if (delegate != null) {
            delegate.configureProtocols(socket, hostname, protocols);
        }
    }

    @Override 
    public String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        SocketAdapter delegate = getDelegate(socket);
        return delegate != null ? delegate.getSelectedProtocol(socket) : null;
    }

    @Override 
    public boolean isSupported(SSLSocket socket) {
        // Asks the factory directly, so checking support never creates or caches a delegate.
        return this.adapterFactory.matches(socket);
    }

    @Override 
    public boolean supportsProtocolNegotiation() {
        return true;
    }

    // Lazily creates the delegate the first time a matching socket is seen.
    public final synchronized SocketAdapter getDelegate(SSLSocket socket) throws NoSuchMethodException {
        // Once a delegate is cached it is returned for any later socket without running matches
        // again. If createAdapter throws, delegate stays null, so the next call tries again.
        if (this.delegate == null && this.adapterFactory.matches(socket)) {
            this.delegate = this.adapterFactory.createAdapter(socket);
        }
        return this.delegate;
    }
}
