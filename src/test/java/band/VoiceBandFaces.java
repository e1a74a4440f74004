package band;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * STAND-IN for a voice (Dafit-family) band taking a watch face, on top of VoiceBandHistory: the
 * start frame (command 0x6E, the file's length in 4 bytes) is taken (0x6E) and chunk 0 asked for
 * (0x6E, index in 2 bytes); each chunk (marker, checksum in 2 bytes, length, then up to 256 bytes
 * of the file, written in pieces) is kept and the next one asked for; after the last the band
 * answers done with the checksum of all it got (0x6E, 0xFFFF, checksum). face holds the file got.
 */
public class VoiceBandFaces extends VoiceBandHistory {
    /** The packet size the app's transfer uses when the band names none. */
    private static final int CHUNK = 256;
    /** The whole face as the band got it; null until a transfer ends. */
    public byte[] face;
    private ByteArrayOutputStream received;
    private final ByteArrayOutputStream piece = new ByteArrayOutputStream();
    private int length;
    private byte protocol;

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        boolean frame = packet.length >= 5 && packet[0] == (byte) 0xFE && packet[1] == (byte) 0xEA && packet[3] == packet.length;
        List<byte[]> answers = new ArrayList<>();
        if (frame && packet[4] == 0x6E && packet.length == 9) {
            length = (packet[5] & 0xFF) << 24 | (packet[6] & 0xFF) << 16 | (packet[7] & 0xFF) << 8 | (packet[8] & 0xFF);
            protocol = packet[2];
            received = new ByteArrayOutputStream();
            piece.reset();
            answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 5, 0x6E});
            answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 7, 0x6E, 0, 0});
            return answers;
        }
        if (received == null || (frame && piece.size() == 0)) {
            return super.answer(band, packet);
        }
        piece.write(packet, 0, packet.length);
        int size = Math.min(CHUNK, length - received.size());
        if (piece.size() < 4 + size) {
            return answers;
        }
        received.write(piece.toByteArray(), 4, size);
        piece.reset();
        if (received.size() < length) {
            int next = received.size() / CHUNK;
            answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 7, 0x6E, (byte) (next >> 8), (byte) next});
            return answers;
        }
        face = received.toByteArray();
        received = null;
        byte[] crc = AppUtils.crc16(face, 65258);
        answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 9, 0x6E, (byte) 0xFF, (byte) 0xFF, crc[0], crc[1]});
        return answers;
    }
}
