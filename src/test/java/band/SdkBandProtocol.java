package band;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Curv and Talk S bands' side of their protocol, as their SDK (stubs/com/yc/pedometer/sdk) reads
 * it: each answer is the SDK status it reports (byte 0), the result (byte 1, 1 yes) and any data. The
 * band keeps what it is set and answers: the packet the app opens the link with (0xD5) and the
 * clock (0xA3) with 6 (the app takes the first as the band ready), the units (0xA0) with 27, an alarm
 * (0xAB, nine bytes) with 29, do-not-disturb (0xA4) with 84 and the window it took.
 */
public class SdkBandProtocol implements BandStandIn.Protocol {
    public byte[] clock;
    public byte[] units;
    public byte[] alarm;
    public byte[] dnd;

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        int kind = packet.length == 0 ? 0 : packet[0] & 0xFF;
        if (kind == 0xD5) {
            answers.add(new byte[]{6, 1});
        } else if (kind == 0xA3 && packet.length == 8) {
            clock = Arrays.copyOfRange(packet, 1, 8);
            answers.add(new byte[]{6, 1});
        } else if (kind == 0xA0 && packet.length == 3) {
            units = Arrays.copyOfRange(packet, 1, 3);
            answers.add(new byte[]{27, 1});
        } else if (kind == 0xAB && packet.length == 9) {
            alarm = Arrays.copyOfRange(packet, 1, 9);
            answers.add(new byte[]{29, 1});
        } else if (kind == 0xA4 && packet.length == 6) {
            dnd = Arrays.copyOfRange(packet, 1, 6);
            byte[] answer = new byte[2 + dnd.length];
            answer[0] = 84;
            answer[1] = 1;
            System.arraycopy(dnd, 0, answer, 2, dnd.length);
            answers.add(answer);
        }
        return answers;
    }
}
