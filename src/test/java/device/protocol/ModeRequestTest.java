/*
 * Drives a mode request and its response parser without a band. The request built from the parser
 * is checked for its key, its pair key and its first four bytes. Hand-made answer packets are then
 * fed to parsePacket, and both its return codes and the results it hands the callback are checked,
 * in the order they arrive in the told list.
 */
package device.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.core.model.PaceMode;
import app.core.model.WatchCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.TaskPackage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The file-transfer mode query (03 35) goes out under its parser's key, and the band's answer comes back as the pace. */
public class ModeRequestTest {
    /**
     * JUnit builds a new instance for each test, so each test's list starts empty and its indexes
     * count from that test's own first packet.
     */
    private final List<Result<WatchCommand>> told = new ArrayList<>();

    @Test
    public void queryIsWrittenUnderTheParsersKeyAndTheAnswerDecodesToThePace() {
        ModeResponseParser parser = new ModeResponseParser();
        parser.callback = told::add;
        TaskPackage request = (TaskPackage) new ModeRequest(parser).invoke();
        assertEquals(parser.getKey(), request.key);
        assertEquals("00000af0-0000-1000-8000-00805f9b34fb|00000af6-0000-1000-8000-00805f9b34fb", request.getPairKey());
        // Only the first four bytes of the request's data are compared.
        assertArrayEquals(new byte[]{3, 53, 0, 0}, java.util.Arrays.copyOf(request.data, 4));

        // The band answers with the query's header and its pace: 1 fast, 2 slow.
        assertEquals(ResultCode.COMPLETED, parser.parsePacket(new byte[]{3, 53, 1, 0}));
        assertEquals(ResultCode.COMPLETED, parser.parsePacket(new byte[]{3, 53, 2, 0}));
        assertSame(PaceMode.FAST, ((WatchCommand.FileTransferCheckModeCommand) ((Result.Success<WatchCommand>) told.get(0)).result).bandCurrentState);
        assertSame(PaceMode.SLOW, ((WatchCommand.FileTransferCheckModeCommand) ((Result.Success<WatchCommand>) told.get(1)).result).bandCurrentState);
    }

    @Test
    public void unknownPaceFailsShortAnswerIsInvalidAndOtherPacketsAreNotTheirs() {
        ModeResponseParser parser = new ModeResponseParser();
        parser.callback = told::add;
        assertEquals(ResultCode.COMPLETED, parser.parsePacket(new byte[]{3, 53, 7, 0}));
        // A pace other than 1 or 2 still completes the packet but reports a failed status to the
        // callback.
        assertFalse(((Result.Status2<WatchCommand>) told.get(0)).status);
        assertEquals(ResultCode.INVALID_DATA_LENGTH, parser.parsePacket(new byte[]{3, 53, 1}));
        assertEquals(ResultCode.INCOMPATIBLE, parser.parsePacket(new byte[]{3, 54, 1, 0}));
        // The three packets give two callback results in all, the first being that failed status.
        assertEquals(2, told.size());
    }
}
