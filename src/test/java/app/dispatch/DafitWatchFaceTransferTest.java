/*
 * Drives a watch face upload with no band attached: packets built by ParcelUtils.buildPacket go
 * into the WatchProtocolHandler set as the MessageSender's state, and DafitCommunicationManager,
 * linked to that sender, runs the enqueued WatchFaceCommand. Each test waits for
 * WatchfaceRunner.activeTask, answers as the band would, then reads the results the command's
 * callback collected in order. The singletons and the active task are cleared after each test so a
 * leftover task cannot pass the next test's wait.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.bluetooth.MessageSender;
import app.core.model.WatchfaceFile;
import app.response.ParcelUtils;
import app.util.AppUtils;
import watch.protocol.WatchProtocolHandler;
import watchface.WatchfaceRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A watch face file goes to a Dafit-family band a chunk per acknowledgement, and can be stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DafitWatchFaceTransferTest {
    private WatchProtocolHandler band;
    private DafitCommunicationManager manager;

    @Before
    public void connect() {
        manager = new DafitCommunicationManager(RuntimeEnvironment.getApplication(), "test");
        DafitCommunicationManager.instance = manager;
        MessageSender sender = new MessageSender();
        band = new WatchProtocolHandler();
        sender.state = band;
        manager.link = sender;
    }

    @After
    public void disconnect() {
        // Cleared so the next test's wait cannot pass on this test's task.
        WatchfaceRunner.activeTask = null;
        DafitManager.instance = null;
        DafitManager.INSTANCE = null;
        DafitCommunicationManager.instance = null;
    }

    /**
     * dispatchFrame runs only when appendFrame returns true for the built packet.
     */
    private void receive(int command, byte[] body) {
        if (band.appendFrame(ParcelUtils.buildPacket(command, body))) {
            band.dispatchFrame();
        }
    }

    /**
     * Polls 100 times at 50 ms, about 5 seconds, for the enqueued command to become the active
     * task.
     */
    private void awaitTransferStart() throws InterruptedException {
        for (int i = 0; i < 100 && WatchfaceRunner.activeTask == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(WatchfaceRunner.activeTask);
    }

    private WatchFaceCommand startTransfer(List<Result<Integer>> results, byte[] face) throws Exception {
        File file = File.createTempFile("face", ".bin");
        Files.write(file.toPath(), face);
        WatchFaceCommand command = new WatchFaceCommand(results::add);
        command.watchFaceInfo = new WatchfaceFile(file);
        manager.enqueue(command.getUuid(), command);
        awaitTransferStart();
        return command;
    }

    @Test
    public void theFileGoesChunkByChunkUntilTheBandConfirmsIt() throws Exception {
        List<Result<Integer>> results = new ArrayList<>();
        byte[] face = new byte[300];
        for (int i = 0; i < face.length; i++) {
            face[i] = (byte) i;
        }
        startTransfer(results, face);

        receive(0x6E, new byte[0]);           // the band took the start
        // The 300 bytes in 256-byte packets split as 256, then 44.
        receive(0x6E, new byte[]{0, 0});      // asks for chunk 0 of 2 (256-byte packets)
        receive(0x6E, new byte[]{0, 1});      // asks for chunk 1
        // A final answer of FF FF followed by the CRC of the whole face ends the transfer; a match
        // gives Status(true) and clears the active task.
        byte[] crc = AppUtils.crc16(face, 65258);
        receive(0x6E, new byte[]{(byte) 0xFF, (byte) 0xFF, crc[0], crc[1]});

        assertEquals(new Result.Success<>(0), results.get(0));
        assertEquals(new Result.Success<>(50), results.get(2));
        assertEquals(new Result.Status<>(true), results.get(results.size() - 1));
        assertNull(WatchfaceRunner.activeTask);
    }

    @Test
    public void aWrongChecksumFailsTheTransfer() throws Exception {
        List<Result<Integer>> results = new ArrayList<>();
        startTransfer(results, new byte[]{1, 2, 3});

        receive(0x6E, new byte[0]);
        // The test relies on the CRC of {1, 2, 3} not being 00 00, so this final answer
        // mismatches.
        receive(0x6E, new byte[]{(byte) 0xFF, (byte) 0xFF, 0, 0});

        assertEquals(new Result.Status<>(false), results.get(results.size() - 1));
    }

    @Test
    public void stoppingDropsTheRunningTransfer() throws Exception {
        startTransfer(new ArrayList<>(), new byte[]{1, 2, 3});
        List<Result<Boolean>> stopped = new ArrayList<>();
        IdleCommand stop = new IdleCommand(stopped::add);

        // The stop runs while the transfer is active; the loop then waits up to about 5 seconds
        // for its callback.
        stop.execute();
        for (int i = 0; i < 100 && stopped.isEmpty(); i++) {
            Thread.sleep(50);
        }

        assertNull(WatchfaceRunner.activeTask);
        assertEquals(new Result.Status<>(true), stopped.get(0));
    }
}
