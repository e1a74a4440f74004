/*
 * Static state shared by alarm parsing: the five accepted packet codes and a buffer of received
 * packets, ordered by code.
 */
package app.ble;

import java.util.TreeMap;

public final class AlarmPacketBuffer {

	public static final int[] alarmCodes = new int[]{80, 81, 82, 83, 84};
	public static TreeMap<Integer, byte[]> packetBuffer = new TreeMap();
}
