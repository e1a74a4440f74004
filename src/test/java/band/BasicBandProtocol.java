package band;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The basic bands' side of their protocol (Reflex 2C and its kin: device.protocol), as the app's
 * parsers read it: byte 0 is the command group, byte 1 its kind, the rest the values. The band keeps
 * what it is set and answers from it: a clock set (3, 1, year, month, day, hour, minute, second,
 * weekday) is taken (3, 1); a clock read (3, 2) gives the clock it was set to (2, 3, ...). The user's
 * profile (1, sex, height, weight, step goal, sleep goal, age: 11 bytes) is taken (3, 16), the goals
 * (2, ...: 11 bytes) (3, 4), the unit system (3, sex, height, 0, 0, 0, metric 0 or 1, 24-hour clock:
 * 12 bytes) (3, 17). A raw payload (14 time settings: zones and metric; 15 anti-lost; 16 layout; 13 auto sleep)
 * is taken (6, 2, 0); a time settings read (14) gives (14, 0, 0, metric). The voice bands take the same packets beside their SDK's frames.
 * A Titan ECG's profile comes in two parts, its name (2, 2, 1, name) and its values (2, 2, 2, birth year in 2 bytes,
 * month, day, anniversary month and day, height, weight, walk and run strides in 2 bytes each, sex): each is taken
 * (2, 2, part, 0), and a profile read (2, 1) gives both back (2, 1, 1, name; 2, 1, 2, values). Its do-not-disturb
 * window (3, 13, on, start hour and minute, end hour and minute) is taken (3, 13, 0) and read back (3, 12 -> 3, 12, ...);
 * its units (2, 4, distance, temperature, weather) are taken (2, 4, 0) and read back (2, 3 -> 2, 3, ...).
 */
public class BasicBandProtocol implements BandStandIn.Protocol {
    /** The band's clock as it was last set: year (2 bytes), month, day, hour, minute, second, weekday. */
    public byte[] clock;
    /** The profile and the goals as they were last set; null until set. */
    public byte[] profile, goals;
    /** Whether the band shows metric units, as the app last set it; null until set. */
    public Boolean metric;
    /** Whether the band's anti-lost alert is on, as the app last set it; null until set. */
    public Boolean antiLost;
    /** A Titan ECG's profile name and values, do-not-disturb window and units as last set; null until set. */
    public byte[] ecgName, ecgProfile, dnd, units;

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        if (packet.length >= 3 && packet[0] == 2 && packet[1] == 2) {
            if (packet[2] == 1) ecgName = Arrays.copyOfRange(packet, 3, packet.length);
            else ecgProfile = Arrays.copyOfRange(packet, 3, packet.length);
            answers.add(new byte[]{2, 2, packet[2], 0});
        } else if (packet.length == 2 && packet[0] == 2 && packet[1] == 1 && ecgProfile != null) {
            answers.add(join(new byte[]{2, 1, 1}, ecgName));
            answers.add(join(new byte[]{2, 1, 2}, ecgProfile));
        } else if (packet.length == 7 && packet[0] == 3 && packet[1] == 13) {
            dnd = Arrays.copyOfRange(packet, 2, 7);
            answers.add(new byte[]{3, 13, 0});
        } else if (packet.length == 2 && packet[0] == 3 && packet[1] == 12 && dnd != null) {
            answers.add(join(new byte[]{3, 12}, dnd));
        } else if (packet.length == 5 && packet[0] == 2 && packet[1] == 4) {
            units = Arrays.copyOfRange(packet, 2, 5);
            answers.add(new byte[]{2, 4, 0});
        } else if (packet.length == 2 && packet[0] == 2 && packet[1] == 3 && units != null) {
            answers.add(join(new byte[]{2, 3}, units));
        } else if (packet.length == 4 && packet[0] == 14) {
            metric = packet[3] == 1;
            answers.add(new byte[]{6, 2, 0});
        } else if (packet.length == 1 && packet[0] == 14) {
            // A time settings read: the zones are not kept, the unit system is (metric unless set).
            answers.add(new byte[]{14, 0, 0, (byte) (Boolean.FALSE.equals(metric) ? 0 : 1)});
        } else if (packet.length == 2 && packet[0] == 15) {
            antiLost = packet[1] == 1;
            answers.add(new byte[]{6, 2, 0});
        } else if (packet.length > 2 && (packet[0] == 16 || packet[0] == 13)) {
            answers.add(new byte[]{6, 2, 0});
        } else if (packet.length == 11 && packet[0] == 1) {
            profile = packet;
            answers.add(new byte[]{3, 16});
        } else if (packet.length == 11 && packet[0] == 2) {
            goals = packet;
            answers.add(new byte[]{3, 4});
        } else if (packet.length == 12 && packet[0] == 3) {
            metric = packet[10] == 0;
            answers.add(new byte[]{3, 17});
        } else if (packet.length == 10 && packet[0] == 3 && packet[1] == 1) {
            clock = Arrays.copyOfRange(packet, 2, 10);
            answers.add(new byte[]{3, 1});
        } else if (packet.length >= 2 && packet[0] == 3 && packet[1] == 2 && clock != null) {
            byte[] answer = new byte[2 + clock.length];
            answer[0] = 2;
            answer[1] = 3;
            System.arraycopy(clock, 0, answer, 2, clock.length);
            answers.add(answer);
        }
        return answers;
    }

    private static byte[] join(byte[] head, byte[] rest) {
        byte[] all = Arrays.copyOf(head, head.length + (rest == null ? 0 : rest.length));
        if (rest != null) System.arraycopy(rest, 0, all, head.length, rest.length);
        return all;
    }
}
