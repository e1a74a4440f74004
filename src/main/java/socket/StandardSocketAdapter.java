/*
 * Specializes ReflectiveSocketAdapter by passing it the given SSLSocket class. MARKER is a shared
 * instance of the empty MarkerHolder class.
 */
package socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class StandardSocketAdapter extends ReflectiveSocketAdapter {
    public static final MarkerHolder MARKER = new MarkerHolder();

    public static final class MarkerHolder {
    }

    public StandardSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
