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
 * A chunk's size is its header's length byte (0 for 256); the first chunk's size is the transfer's.
 * The face description read (57) is answered with a plain one (0x39: codes 0, colour 0, hash of
 * zeros; no sizes, so the app sends a 240 x 240 picture).
 */
public class VoiceBandFaces extends VoiceBandHistory {
    /** The chunk size of the running transfer, taken from its first chunk. */
    private int chunk;
    /** When set, the done answer carries a checksum that does not match the file got. */
    public boolean wrongChecksum;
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
        if (frame && packet[4] == 57 && packet.length == 5) {
            byte[] description = new byte[5 + 37];
            System.arraycopy(packet, 0, description, 0, 3);
            description[3] = (byte) description.length;
            description[4] = 0x39;
            answers.add(description);
            return answers;
        }
        if (frame && packet[4] == 0x6E && packet.length == 9) {
            length = (packet[5] & 0xFF) << 24 | (packet[6] & 0xFF) << 16 | (packet[7] & 0xFF) << 8 | (packet[8] & 0xFF);
            protocol = packet[2];
            received = new ByteArrayOutputStream();
            chunk = 0;
            piece.reset();
            answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 5, 0x6E});
            answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 7, 0x6E, 0, 0});
            return answers;
        }
        if (received == null || (frame && piece.size() == 0)) {
            return super.answer(band, packet);
        }
        piece.write(packet, 0, packet.length);
        if (piece.size() < 4) {
            return answers;
        }
        int size = piece.toByteArray()[3] & 0xFF;
        size = size == 0 ? 256 : size;
        if (chunk == 0) {
            chunk = size;
        }
        if (piece.size() < 4 + size) {
            return answers;
        }
        received.write(piece.toByteArray(), 4, size);
        piece.reset();
        if (received.size() < length) {
            int next = received.size() / chunk;
            answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 7, 0x6E, (byte) (next >> 8), (byte) next});
            return answers;
        }
        face = received.toByteArray();
        received = null;
        byte[] crc = AppUtils.crc16(face, 65258);
        crc[0] ^= wrongChecksum ? 1 : 0;
        answers.add(new byte[]{(byte) 0xFE, (byte) 0xEA, protocol, 9, 0x6E, (byte) 0xFF, (byte) 0xFF, crc[0], crc[1]});
        return answers;
    }
}
