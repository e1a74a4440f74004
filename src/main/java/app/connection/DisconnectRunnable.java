package app.connection;

import api.Api;

public final class DisconnectRunnable implements Runnable {
    public final ConnectionListener connection;

    public DisconnectRunnable(ConnectionListener connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        Api.Client client = this.connection.manager.client;
        // Disconnects the client, giving its class name with the signed-out reason.
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
