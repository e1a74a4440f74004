package app.packets;

import app.response.ParcelUtils;

/**
 * The Dafit-family band's heart-rate history request: command 52 (0x34) with the page key, the
 * packet WatchProtocolHandler also sends to ask for the next page of a key it is reading.
 */
public final class PacketFactory {
    private PacketFactory() {
    }

    public static byte[] create(byte key) {
        return ParcelUtils.buildPacket(52, new byte[]{key});
    }
}
