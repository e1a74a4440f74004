package device;

/**
 * The link to a Dafit-family band that the band's protocol writes through (MessageSender is one).
 * DafitCommunicationManager hands it to its commands, which know it under several names: it is
 * each of them.
 */
public interface MessageChannel extends app.bluetooth.Connection, client.BluetoothClient, app.bluetooth.api.Sender,
        transport.CommandSender, app.device.DeviceConnection, app.transport.Transport,
        connection.Connection {
}
