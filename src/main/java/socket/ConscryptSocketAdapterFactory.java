/*
 * Acts as the factory that DeferredSocketAdapter consults. It claims a socket whose class name
 * begins with packagePrefix plus a dot, then builds a ReflectiveSocketAdapter around the
 * OpenSSLSocketImpl class found in that socket's class hierarchy.
 */
package socket;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConscryptSocketAdapterFactory implements DeferredSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    public ConscryptSocketAdapterFactory() {
        this.packagePrefix = "com.google.android.gms.org.conscrypt";
    }

    @Override 
    public final SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException {
        // The search starts at the socket's own class and matches on the simple name only, so a
        // class named OpenSSLSocketImpl in any package ends it.
        Class<?> socketClass = socket.getClass();
        Class<?> current = socketClass;
        // Walk up the hierarchy until the OpenSSLSocketImpl class is found.
        while (!Intrinsics.areEqual(current.getSimpleName(), "OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                // Reached when getSuperclass returns null past Object, meaning no class in the
                // chain has that simple name.
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new ReflectiveSocketAdapter(current);
    }

    @Override 
    public final boolean matches(SSLSocket socket) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.packagePrefix);
        sb.append('.');
        // The appended dot means a name such as com.google.android.gms.org.conscryptX.Foo does not
        // match, while com.google.android.gms.org.conscrypt.Foo does; false makes the test
        // case-sensitive.
        return StringsKt.startsWith(socket.getClass().getName(), sb.toString(), false);
    }
}
