/*
 * Tests BleCommandManager's queue and its connect timeout. Commands are added by UUID, and only
 * one runs at a time. Removing the running one starts the next waiting one. The second test starts
 * a connect to a band that never answers, then moves the main looper's clock on to see when the
 * manager reports the band gone through its connectionListener.
 */
package ble.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.core.model.ItemController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** The band SDK's command manager runs its commands one at a time, and gives up on a band that never answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleCommandManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void commandsRunOneAtATimeInTheOrderTheyCame() {
        BleCommandManager manager = new BleCommandManager(context);
        List<String> ran = new ArrayList<>();
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        UUID third = UUID.randomUUID();

        manager.addRequest(first, adding(ran, "first"));
        manager.addRequest(second, adding(ran, "second"));
        manager.addRequest(third, adding(ran, "third"));
        // Only the first command ran: the manager starts a command at once when nothing is
        // running, and the two others wait behind it.
        assertEquals(Collections.singletonList("first"), ran);

        // A waiting command taken back never runs; the finished one hands on to the next.
        manager.removeRequest(third);
        manager.removeRequest(first);
        assertEquals(Arrays.asList("first", "second"), ran);
        manager.removeRequest(second);
        // Nothing more runs: the third was taken back before its turn, so nothing waits behind the
        // second.
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void aBandThatNeverTakesTheLinkIsReportedGoneOnceTheConnectTimesOut() {
        // The adapter is switched on, so the connect started below can go ahead.
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BleCommandManager manager = new BleCommandManager(context);
        manager.initService();
        List<String> told = new ArrayList<>();
        // Each callback records a tag and its address. Note the test's own mapping: setName is
        // "connecting", delete is "connected" and removeItem is "disconnected".
        manager.connectionListener = new ItemController() {
            @Override public void clear() { told.add("ready"); }
            @Override public void addItem(String data) { told.add("add " + data); }
            @Override public void removeItem(String data) { told.add("disconnected " + data); }
            @Override public void reload() { told.add("reload"); }
            @Override public void rename(String data) { told.add("rename " + data); }
            @Override public void delete(String data) { told.add("connected " + data); }
            @Override public void setName(String data) { told.add("connecting " + data); }
        };

        // Checking the address starts a connect to it, as the "connecting" entry below shows.
        assertTrue(manager.hasPermission("C0:FF:EE:00:00:01"));
        // The SDK gives the link 10 s (BLE_CONNECT_TIMEOUT), the manager 3 s more before it tells.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        // At 12 s, past the SDK's 10 s but short of 13 s, only the connect has been reported.
        assertEquals(Collections.singletonList("connecting C0:FF:EE:00:00:01"), told);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The 13th second ends the manager's wait, so the band is reported disconnected.
        assertEquals(Arrays.asList("connecting C0:FF:EE:00:00:01", "disconnected C0:FF:EE:00:00:01"), told);
        manager.disconnect("C0:FF:EE:00:00:01", false);
    }

    /**
     * Each command only records its name and never ends itself, so it stays the running one until
     * it is removed.
     */
    private static Command adding(List<String> ran, String name) {
        return new Command() {
            @Override
            public void execute() {
                ran.add(name);
            }
        };
    }
}
