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
 * Its history: the day reads (1, 64 steps / 69 distance and calories / 72 SpO2, days ago) and the sport
 * records (1, 66, index) as history and sport below give them; the user's profile (3, 16) and the steps
 * goal (1, 70) are taken; an empty write right after a history read (the sync's end, the sports' clearing)
 * is taken (2, 0xFF, 0, 0).
 */
public class SlayBandProtocol implements BandStandIn.Protocol {
    /** The alarms the band holds, by slot: switch-and-hour, minute, days. */
    public final TreeMap<Integer, byte[]> alarms = new TreeMap<>();
    /** The packet written before the one answered. */
    private byte[] previous;
    /** How many factory resets the band took. */
    public int resets;
    /** The last do-not-disturb, auto heart rate, sedentary and system settings packets taken; null until set. */
    public byte[] dnd, autoHeartRate, sedentary, settings;
    /** The band's answer to a do-not-disturb packet. */
    public byte[] dndAnswer = {3, 0x29};
    /** The weather entries taken, in order. */
    public final List<byte[]> weather = new ArrayList<>();
    /** The last lift-to-view packet taken (7, on, ...), answered 3, 38 as the other bands answer it; null until set. */
    public byte[] liftWrist;
    /** The firmware (software) version and the battery the band gives the firmware screen's reads (0, 1) and (0, 63). */
    public final String softwareVersion = "1.0.2";
    public int battery = 76;
    /** The days of history the band's status gives (today and the days before it); a third day holds a second night. */
    public int daysOfData = 2;
    /**
     * Set, the day reads' answers are held until sendHeld: a band's pages come slower than the phone
     * saves the last day's (the app's saves are not awaited, and each day's also rewrites the next day's).
     */
    public boolean holdDays;
    private final List<byte[]> held = new ArrayList<>();

    /** The band sends the day read's answers it held. */
    public void sendHeld(BandStandIn band) {
        List<byte[]> pages = new ArrayList<>(held);
        held.clear();
        pages.forEach(band::notifyApp);
    }

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        boolean afterHistoryRead = previous != null && previous.length == 3 && previous[0] == 1 && previous[1] >= 64;
        previous = packet;
        if (packet.length == 0 && afterHistoryRead) {
            // The end of the sync or the clearing of the sports (an empty write right after a history read): taken.
            answers.add(new byte[]{2, -1, 0, 0});
            return answers;
        }
        if (packet.length == 0) {
            // The binding state request (an empty write): paired (2, 0xFF, 0, 1); the alarm list read
            // (an empty write too): the alarms are not listed, its end (2, 0xFF, 53, 0) is sent.
            answers.add(new byte[]{2, -1, 0, 1});
            answers.add(new byte[]{2, -1, 53, 0});
        } else if (packet.length == 2 && packet[0] == 0 && (packet[1] == 1 || packet[1] == 63)) {
            // Its status (0, 1) as ParseRequest reads it: status 1, daysOfData days of data, heart rate worn (2), all
            // three sensors fine, hardware 1, software 1.0.2; its battery (0, 63) as SingleByteResponseHandler reads it.
            answers.add(packet[1] == 1 ? new byte[]{2, -1, 1, 1, (byte) daysOfData, 2, 7, 1, 1, 0, 2} : new byte[]{2, -1, 63, (byte) battery});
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
            answers.add(dndAnswer);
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
        } else if (packet.length == 3 && packet[0] == 1 && (packet[1] == 64 || packet[1] == 69 || packet[1] == 72)) {
            (holdDays ? held : answers).addAll(history(packet[1], packet[2]));
        } else if (packet.length == 3 && packet[0] == 1 && packet[1] == 66) {
            answers.addAll(packet[2] == 0 ? sport() : List.of(new byte[]{2, -1, 66, 4}));
        } else if (packet.length == 11 && packet[0] == 1 && (packet[1] == 0 || packet[1] == 1)) {
            // The user's profile (1, male, height, four values of two bytes): taken (3, 16), as SettingAckParser reads it.
            answers.add(new byte[]{3, 16});
        } else if (packet.length == 4 && packet[0] == 1 && packet[1] == 70) {
            // The steps goal (1, 70, goal): taken.
            answers.add(new byte[]{2, -1, 70, 0});
        } else if (packet.length > 7 && packet[0] == 12 && packet[1] == 1) {
            // A weather entry (12, 1, its number, condition, current, high, low, the city): taken (6, 2, 0), as its ack parser reads it.
            weather.add(packet);
            answers.add(new byte[]{6, 2, 0});
        } else if (packet.length > 3 && (packet[0] == 9 || packet[0] == 12)) {
            if (packet[0] == 9) sedentary = packet; else settings = packet;
            answers.add(new byte[]{2, -1, packet[0], 0});
        }
        return answers;
    }

    /**
     * A day's history read (1, command, days ago), as the app's readers of it take it: 2, 0xFF, the
     * command, 0, then pages of 20 bytes (a page number, then 19 bytes of the day's records), the last
     * one numbered 0x81. Steps (64): the day's 15-minute slots from midnight, four bytes a slot (its
     * steps, two bytes low first; its sleep code, 128 deep and 129 light; its heart rate): yesterday
     * 250 steps in each slot of 08:00-09:00, a night from 00:00 to 05:30 (light for two hours, then
     * deep) and heart rates 60-63 in its first hour; two days ago a night from 01:00 to 07:30 whose
     * slots alternate deep and light; today (and two days ago) 120 and 80 steps at 00:00 and 00:15
     * with heart rates 70 and 72.
     * Distance and calories (69): four bytes a slot (distance, calories, two bytes each, low first):
     * 200 m and 10 kcal in each slot with steps. SpO2 (72): nine bytes a reading (its value at 6,
     * hour at 7, minute at 8): 97 at 00:00 and 96 at 00:30.
     */
    private static List<byte[]> history(byte command, int daysAgo) {
        byte[] data = command == 72 ? new byte[]{0, 0, 0, 0, 0, 0, 97, 0, 0, 0, 0, 0, 0, 0, 0, 96, 0, 30, -1} : new byte[384];
        for (int slot = 0; command != 72 && slot < 96; slot++) {
            int steps = daysAgo == 1 ? (slot >= 32 && slot < 36 ? 250 : 0) : (slot == 0 ? 120 : slot == 1 ? 80 : 0);
            int rate = daysAgo == 1 ? (slot < 4 ? 60 + slot : 0) : (slot < 2 ? 70 + 2 * slot : 0);
            int sleep = daysAgo == 1 && slot < 22 ? (slot < 8 ? 129 : 128) : daysAgo == 2 && slot >= 4 && slot < 30 ? (slot % 2 == 0 ? 128 : 129) : 0;
            byte[] record = command == 64 ? new byte[]{(byte) steps, (byte) (steps >> 8), (byte) sleep, (byte) rate}
                    : steps == 0 ? new byte[4] : new byte[]{(byte) 200, 0, 10, 0};
            System.arraycopy(record, 0, data, slot * 4, 4);
        }
        List<byte[]> answers = new ArrayList<>();
        answers.add(new byte[]{2, -1, command, 0});
        answers.addAll(pages(data));
        return answers;
    }

    /** [data] in pages of 20 bytes: a page number, then 19 bytes (the last filled with 0xFF), the last page numbered 0x81. */
    private static List<byte[]> pages(byte[] data) {
        List<byte[]> pages = new ArrayList<>();
        for (int at = 0; at < data.length; at += 19) {
            byte[] page = new byte[20];
            Arrays.fill(page, (byte) -1);
            page[0] = at + 19 >= data.length ? (byte) 0x81 : (byte) (pages.size() + 1);
            System.arraycopy(data, at, page, 1, Math.min(19, data.length - at));
            pages.add(page);
        }
        return pages;
    }

    /**
     * The band's first sport record (1, 66, 0) as MultiSportParser reads it: 2, 0xFF, 66, 0, a 20-byte
     * header (record 1, outdoor walk, started yesterday 07:00, 30 minutes, its steps' low bytes),
     * a 20-byte summary (1500 steps, 120 kcal, 1100 m), then its heart rates (90-108) on the closing
     * page (0x81). Later records (1, 66, 1 and on) are answered 2, 0xFF, 66, 4: no more.
     */
    private static List<byte[]> sport() {
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_YEAR, -1);
        int year = start.get(java.util.Calendar.YEAR) - 2000, month = start.get(java.util.Calendar.MONTH) + 1, day = start.get(java.util.Calendar.DAY_OF_MONTH);
        byte[] header = {1, 1, 0, (byte) year, (byte) month, (byte) day, 7, 0, 0, 0, 30, 0, (byte) year, (byte) month, (byte) day, 7, 30, 0, (byte) 0xDC, 5};
        byte[] summary = {0, 120, 0, 0, 0, 0x4C, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] rates = new byte[20];
        rates[0] = (byte) 0x81;
        for (int i = 1; i < 20; i++) {
            rates[i] = (byte) (89 + i);
        }
        return List.of(new byte[]{2, -1, 66, 0}, header, summary, rates);
    }
}
