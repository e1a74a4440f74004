/*
 * Connection-failure listener that holds a ClientHandle, and DisconnectRunnable reads the client
 * through this field.
 */
package app.connection;

import clients.BaseClient;

public final class ConnectionListener implements BaseClient.OnConnectionFailedListener {
    public final ClientHandle manager;

    public ConnectionListener(ClientHandle manager) {
        this.manager = manager;
    }
}
