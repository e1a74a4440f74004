package band;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The Slay's side of its command protocol, as the app's Slay requests write it and its parsers read
 * the answers: byte 0 is 1 for a request, byte 1 the command. An alarm (1, 53, slot + 48,
 * switch << 7 | hour, minute, days with Sunday as bit 0, ...) is kept in its slot, and a slot sent
 * with no switch, time or days is emptied; the factory reset (1, 99) empties the band. Each is
 * answered 2, 0xFF, the command, 0 (taken). The settings the app writes as raw packets are kept as
 * written: do not disturb (8, on, start hour, minute, end hour, minute, ...) answered 3, 0x29; auto
 * heart rate (4, on, minutes) answered 3, 0x25; the sedentary reminder (9, ...) and the system
 * settings (12, ...) answered 2, 0xFF, their first byte, 0: each as the app's parser of it reads it.
 * The binding state request (an empty write) is answered paired (2, 0xFF, 0, 1).
 * A set-up Slay's sync pass: the clock (3, 1, ...) is taken (3, 1), the device info read (2, 1) answered
 * as the Reflex 3 answers it, and the alarm list read (an empty packet too) gets only the list's end (2, 0xFF, 53, 0), after the binding state.
 */
public class SlayBandProtocol implements BandStandIn.Protocol {
    /** The alarms the band holds, by slot: switch-and-hour, minute, days. */
    public final TreeMap<Integer, byte[]> alarms = new TreeMap<>();
    /** How many factory resets the band took. */
    public int resets;
    /** The last do-not-disturb, auto heart rate, sedentary and system settings packets taken; null until set. */
    public byte[] dnd, autoHeartRate, sedentary, settings;
    /** The last lift-to-view packet taken (7, on, ...), answered 3, 38 as the other bands answer it; null until set. */
    public byte[] liftWrist;
    /** The firmware (software) version and the battery the band gives the firmware screen's reads (0, 1) and (0, 63). */
    public final String softwareVersion = "1.0.2";
    public int battery = 76;

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        if (packet.length == 0) {
            // The binding state request (an empty write): paired (2, 0xFF, 0, 1); the alarm list read
            // (an empty write too): the alarms are not listed, its end (2, 0xFF, 53, 0) is sent.
            answers.add(new byte[]{2, -1, 0, 1});
            answers.add(new byte[]{2, -1, 53, 0});
        } else if (packet.length == 2 && packet[0] == 0 && (packet[1] == 1 || packet[1] == 63)) {
            // Its status (0, 1) as ParseRequest reads it: status 1, 2 days of data, heart rate worn (2), all
            // three sensors fine, hardware 1, software 1.0.2; its battery (0, 63) as SingleByteResponseHandler reads it.
            answers.add(packet[1] == 1 ? new byte[]{2, -1, 1, 1, 2, 2, 7, 1, 1, 0, 2} : new byte[]{2, -1, 63, (byte) battery});
        } else if (packet.length >= 6 && packet[0] == 1 && packet[1] == 53) {
            int slot = packet[2] - 48;
            byte[] alarm = Arrays.copyOfRange(packet, 3, 6);
            if (Arrays.equals(alarm, new byte[3])) {
                alarms.remove(slot);
            } else {
                alarms.put(slot, alarm);
            }
            answers.add(new byte[]{2, -1, 53, 0});
        } else if (packet.length >= 2 && packet[0] == 1 && packet[1] == 99) {
            alarms.clear();
            resets++;
            answers.add(new byte[]{2, -1, 99, 0});
        } else if (packet.length >= 6 && packet[0] == 8) {
            dnd = packet;
            answers.add(new byte[]{3, 0x29});
        } else if (packet.length == 3 && packet[0] == 4) {
            autoHeartRate = packet;
            answers.add(new byte[]{3, 0x25});
        } else if (packet.length == 9 && packet[0] == 7) {
            liftWrist = packet;
            answers.add(new byte[]{3, 38});
        } else if (packet.length == 10 && packet[0] == 3 && packet[1] == 1) {
            answers.add(new byte[]{3, 1});
        } else if (packet.length == 2 && packet[0] == 2 && packet[1] == 1) {
            // Device info: id 1, firmware 1, sports mode, battery normal at 80%, bound, not reset, confirmed.
            answers.add(new byte[]{2, 1, 1, 0, 1, 0, 0, 80, 1, 0, 1});
        } else if (packet.length > 3 && (packet[0] == 9 || packet[0] == 12)) {
            if (packet[0] == 9) sedentary = packet; else settings = packet;
            answers.add(new byte[]{2, -1, packet[0], 0});
        }
        return answers;
    }
}
