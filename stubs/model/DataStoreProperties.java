package model;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: four values the band reports together (a time window: start hour and minute, end hour and minute).
 */
public final class DataStoreProperties {
    public Integer valueA;
    public Integer valueB;
    public Integer valueC;
    public Integer valueD;

    public DataStoreProperties(int valueA, int valueB, int valueC, int valueD) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }
}
