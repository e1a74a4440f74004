package band;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Curv and Talk S bands' side of their protocol, as their SDK (stubs/com/yc/pedometer/sdk) reads
 * it: each answer is the SDK status it reports (byte 0), the result (byte 1, 1 yes) and any data. The
 * band keeps what it is set and answers: the packet the app opens the link with (0xD5) and the
 * clock (0xA3) with 6 (the app takes the first as the band ready), the user's profile (0xA9) with 8, the units (0xA0) with 27, an alarm
 * (0xAB, nine bytes) with 29, do-not-disturb (0xA4) with 84 and the window it took, the automatic temperature (36, 3) with 107; its
 * firmware version (0xA1) with 7 and the version's text, its battery (0xA2) with 10 and the percent. Asked for its
 * records, it sends today's as the SDK keeps them (ble.BleHelper.keep), then the end of the read:
 * steps (1: 1200 at 8 o'clock, 800 at 9) ended by 2, sleep (0xA5: status 1 from 23:00 to 2:00, 2 to
 * 6:30) by 5, heart rate (0xA6: 72 at 8:00, 96 at 9:00) by 13; blood pressure (4: each day's readings,
 * minute of the day and high, low) by 47, SpO2 (12: minute of the day, value) by 124; asked for its
 * sport records (9), it tells how many it holds (90), then sends each (88), the last ending the read.
 */
public class SdkBandProtocol implements BandStandIn.Protocol {
    public byte[] clock;
    public byte[] units;
    public byte[] alarm;
    public byte[] dnd;
    /** The automatic temperature setting it took: on (1) or off, the interval (two bytes). */
    public byte[] autoTemperature;
    /** The night kept under yesterday, when set: a sleep answer's values (as today's), sent before today's. */
    public int[] yesterdaysSleep;
    /** Its firmware version, which it answers the device info read (0xA1) with: status 7, the text. */
    public String firmwareVersion = "1.0.4";
    /** Its battery in percent, which it answers the battery read (0xA2) with: status 10. */
    public int battery = 76;
    /**
     * A sport record it holds, when set: days back, its start (hour, minute, second), its sport type,
     * steps, distance in metres, calories, heart rate on average and at most, then its heart-rate samples.
     */
    public int[] sport;
    /** Its blood pressure readings: days back, minute of the day, high, low (yesterday 8:00, today 9:00). */
    public int[][] bloodPressure = {{1, 480, 118, 76}, {0, 540, 124, 82}};
    /** Its SpO2 readings: days back, minute of the day, the value (yesterday 7:00, today 8:30). */
    public int[][] oxygen = {{1, 420, 97}, {0, 510, 95}};

    @Override
    public List<byte[]> answer(BandStandIn band, byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        int kind = packet.length == 0 ? 0 : packet[0] & 0xFF;
        if (kind == 0xD5) {
            // Its feature lists (the first, capability, extended and option lists): the extended
            // list's 4096, the temperature unit in the user's profile.
            answers.add(new byte[]{(byte) 0xD5, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x10, 0, 0, 0, 0, 0});
            answers.add(new byte[]{6, 1});
        } else if (kind == 0xA9 && packet.length == 19) {
            answers.add(new byte[]{8, 1});
        } else if (kind == 0xA3 && packet.length == 8) {
            clock = Arrays.copyOfRange(packet, 1, 8);
            answers.add(new byte[]{6, 1});
        } else if (kind == 0xA0 && packet.length == 3) {
            units = Arrays.copyOfRange(packet, 1, 3);
            answers.add(new byte[]{27, 1});
        } else if (kind == 0xAB && packet.length == 9) {
            alarm = Arrays.copyOfRange(packet, 1, 9);
            answers.add(new byte[]{29, 1});
        } else if (kind == 1 && packet.length == 1) {
            answers.add(today(1, 8, 4, 176, 9, 3, 32));
            answers.add(new byte[]{2, 1});
        } else if (kind == 0xA5) {
            if (yesterdaysSleep != null) answers.add(daysBack(1, today(0xA5, yesterdaysSleep)));
            answers.add(today(0xA5, 5, 100, 0, 120, 1, 0, 120, 1, 134, 2));
            answers.add(new byte[]{5, 1});
        } else if (kind == 0xA6) {
            answers.add(today(0xA6, 1, 224, 72, 2, 28, 96));
            answers.add(new byte[]{13, 1});
        } else if (kind == 4 && packet.length == 1) {
            answers.addAll(byDay(4, bloodPressure));
            answers.add(new byte[]{47, 1});
        } else if (kind == 12 && packet.length == 1) {
            answers.addAll(byDay(12, oxygen));
            answers.add(new byte[]{124, 1});
        } else if (kind == 9 && packet.length == 1) {
            answers.add(new byte[]{90, 1, (byte) (sport == null ? 0 : 1)});
            if (sport != null) {
                // Its start, type, steps, distance and calories (two bytes each), heart rates, then the samples.
                int[] s = sport;
                int[] head = {s[1], s[2], s[3], s[4], s[5] >> 8, s[5], s[6] >> 8, s[6], s[7] >> 8, s[7], s[8], s[9]};
                answers.add(daysBack(s[0], today(88, java.util.stream.IntStream.concat(Arrays.stream(head), Arrays.stream(s, 10, s.length)).toArray())));
            }
        } else if (kind == 36 && packet.length == 5) {
            autoTemperature = Arrays.copyOfRange(packet, 2, 5);
            answers.add(new byte[]{107, 1});
        } else if (kind == 0xA1 && packet.length == 1) {
            byte[] version = firmwareVersion.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            byte[] answer = new byte[2 + version.length];
            answer[0] = 7;
            answer[1] = 1;
            System.arraycopy(version, 0, answer, 2, version.length);
            answers.add(answer);
        } else if (kind == 0xA2 && packet.length == 1) {
            answers.add(new byte[]{10, 1, (byte) battery});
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

    /** One data answer of [kind] a day for [readings] (days back, minute of the day, values), the oldest day first. */
    private static List<byte[]> byDay(int kind, int[][] readings) {
        java.util.TreeMap<Integer, List<Integer>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (int[] reading : readings) {
            List<Integer> values = days.computeIfAbsent(reading[0], back -> new ArrayList<>());
            values.add(reading[1] >> 8);
            values.add(reading[1]);
            for (int i = 2; i < reading.length; i++) values.add(reading[i]);
        }
        List<byte[]> answers = new ArrayList<>();
        for (java.util.Map.Entry<Integer, List<Integer>> day : days.entrySet()) {
            answers.add(daysBack(day.getKey(), today(kind, day.getValue().stream().mapToInt(Integer::intValue).toArray())));
        }
        return answers;
    }

    /** A data [answer] moved [days] back. */
    private static byte[] daysBack(int days, byte[] answer) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_YEAR, -days);
        answer[2] = (byte) (day.get(java.util.Calendar.YEAR) >> 8);
        answer[3] = (byte) day.get(java.util.Calendar.YEAR);
        answer[4] = (byte) (day.get(java.util.Calendar.MONTH) + 1);
        answer[5] = (byte) day.get(java.util.Calendar.DAY_OF_MONTH);
        return answer;
    }

    /** A data answer of [kind] for today: the day (year high, low, month, day), then [values] as bytes. */
    private static byte[] today(int kind, int... values) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        byte[] answer = new byte[6 + values.length];
        answer[0] = (byte) kind;
        answer[1] = 1;
        answer[2] = (byte) (year >> 8);
        answer[3] = (byte) year;
        answer[4] = (byte) (now.get(java.util.Calendar.MONTH) + 1);
        answer[5] = (byte) now.get(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < values.length; i++) {
            answer[6 + i] = (byte) values[i];
        }
        return answer;
    }
}
