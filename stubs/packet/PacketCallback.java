package packet;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): told of the packet transfer
 * to the band (idle, or an event code).
 */
public interface PacketCallback {
    void onIdle();

    void onPacketEvent(int event);
}
