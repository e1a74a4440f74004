package client;

/**
 * The link to a Dafit-family band that DafitCommunicationManager hands its commands while the band
 * is connected (under this name for some of them); it is a device.MessageChannel, which
 * app.bluetooth.MessageSender is, and the commands write to it as one.
 */
public interface BluetoothClient {
}
