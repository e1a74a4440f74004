/*
 * Feeds raw notification bytes and a key to GattResponseParser.handleNotification and checks how
 * they reach the DateTimeCharacteristic registered under that key in the shared
 * WatchCommander.instance. A full answer completes the read with the band's clock, and a short one
 * fails it and removes it from the commander. With nothing registered, the parser reports
 * INCOMPATIBLE without calling anyone.
 */
package app.sensor.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth2.ResponseAction;
import app.core.model.SyncData;
import app.watch.Result;
import app.watch.WatchCommander;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** The band's answers reach the command WatchCommander keeps under the key they come with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchCommanderTest {
    private final GattResponseParser parser = new GattResponseParser(RuntimeEnvironment.getApplication());
    /**
     * Every call gets this same notify characteristic; only the bytes and the key differ between
     * tests.
     */
    private final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
            UUID.fromString("00002760-08c2-11e1-9073-0e8ac72e2014"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);

    @Test
    public void theBandsClockReachesTheTimeReadWaitingUnderItsKey() {
        DateTimeCharacteristic read = new DateTimeCharacteristic();
        List<Result<SyncData>> results = new ArrayList<>();
        read.callback = results::add;
        // Registration is what lets the parser find the read by read.key; the last test skips it.
        WatchCommander.instance.register(read);

        // 2026-12-16 05:30:15 as the band sends it: year little-endian, then month, day, hour, minute, second.
        byte[] answer = {1, 3, (byte) 0xEA, 0x07, 12, 16, 5, 30, 15, 0, 0, 0};
        assertEquals(ResponseAction.COMPLETED, parser.handleNotification(answer, characteristic, read.key));

        assertEquals(1, results.size());
        // The success value must be a SyncData.Data carrying the parsed Calendar; any other result
        // type fails here with a ClassCastException.
        Calendar clock = ((SyncData.Data) ((Result.Success<SyncData>) results.get(0)).result).calendar;
        assertEquals(2026, clock.get(Calendar.YEAR));
        // The band sends month 12 and Calendar holds DECEMBER, which is 11, so the parser shifts
        // the band's 1-based month to Calendar's 0-based one.
        assertEquals(Calendar.DECEMBER, clock.get(Calendar.MONTH));
        assertEquals(16, clock.get(Calendar.DAY_OF_MONTH));
        assertEquals(30, clock.get(Calendar.MINUTE));
    }

    @Test
    public void aCutShortAnswerFailsTheReadAndDropsIt() {
        DateTimeCharacteristic read = new DateTimeCharacteristic();
        List<Result<SyncData>> results = new ArrayList<>();
        read.callback = results::add;
        WatchCommander.instance.register(read);

        // Three bytes stop inside the year, well short of the twelve a full answer has.
        assertEquals(ResponseAction.INCOMPATIBLE, parser.handleNotification(new byte[]{1, 3, (byte) 0xEA}, characteristic, read.key));

        assertEquals(1, results.size());
        assertFalse(((Result.Status2<SyncData>) results.get(0)).status);
        // After the failure the commander no longer holds the read, so nothing later under this
        // key reaches it.
        assertNull(WatchCommander.instance.find(read.key));
    }

    @Test
    public void anAnswerNoCommandWaitsForIsLeft() {
        DateTimeCharacteristic read = new DateTimeCharacteristic();
        List<Result<SyncData>> results = new ArrayList<>();
        read.callback = results::add;

        byte[] answer = {1, 3, (byte) 0xEA, 0x07, 12, 16, 5, 30, 15, 0, 0, 0};
        assertEquals(ResponseAction.INCOMPATIBLE, parser.handleNotification(answer, characteristic, read.key));
        assertTrue(results.isEmpty());
    }
}
