/*
 * Provides a process-wide registry, INSTANCE, created once in the static initializer. It holds
 * maps from numeric id to Identifiable objects: sortedChannels keeps ids in ascending order, while
 * subchannels and sockets are concurrent hash maps. register and unregister add or drop an object
 * under the id of its UniqueId, so registering a second object with the same id replaces the
 * first. SessionInfo queries a TLS session's cipher suite and certificates.
 */
package app.rpc;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class ChannelzRegistry {
    public static final Logger logger = Logger.getLogger(ChannelzRegistry.class.getName());
    public final ConcurrentHashMap sockets;

    public final ConcurrentHashMap subchannels;

    public final ConcurrentSkipListMap sortedChannels;
    public static final ChannelzRegistry INSTANCE;

    public static <T extends Identifiable<?>> void register(final Map<Long, T> map, final T obj) {
        map.put(obj.getIdentifier().id, obj);
    }

    public static <T extends Identifiable<?>> void unregister(final Map<Long, T> map, final T obj) {
        // Removal goes by id only, so whatever object currently holds that id is removed, not
        // necessarily obj.
        map.remove(Long.valueOf(obj.getIdentifier().id));
    }

    public ChannelzRegistry() {
        new ConcurrentSkipListMap<>();
        this.sortedChannels = new ConcurrentSkipListMap<>();
        this.subchannels = new ConcurrentHashMap<>();
        this.sockets = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    static {
        INSTANCE = new ChannelzRegistry();
    }

    public static final class SessionInfo {
        public SessionInfo(final SSLSession session) {
            session.getCipherSuite();
            final Certificate[] localCertificates = session.getLocalCertificates();
            if (localCertificates != null) {
                Certificate certificate = localCertificates[0];
            }
            try {
                // getPeerCertificates throws when the peer is unverified. That case is logged at
                // FINE with the peer host and is not rethrown.
                final Certificate[] peerCertificates = session.getPeerCertificates();
                if (peerCertificates != null) {
                    Certificate peerCertificate = peerCertificates[0];
                }
            }
            catch (SSLPeerUnverifiedException ex) {
                ChannelzRegistry.logger.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", new Object[] { session.getPeerHost() }), ex);
            }
        }
    }
}
