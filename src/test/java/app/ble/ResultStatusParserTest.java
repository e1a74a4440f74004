/*
 * Feeds ResultStatusParser raw alarm answers and records each Result its callback receives. An
 * answer starting with 2 is read for its status in the fourth byte, while a different first byte
 * or a three-byte answer is refused without telling the callback.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultCode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The band's answer to an alarm write (02 FF .. status) reaches the command's callback as a status. */
public class ResultStatusParserTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in both
     * tests.
     */
    private final List<Result<AlarmSet>> told = new ArrayList<>();

    private ResultStatusParser parser() {
        ResultStatusParser parser = new ResultStatusParser();
        parser.callback = told::add;
        return parser;
    }

    @Test
    public void statusByteZeroIsSuccessAndOneIsFailure() {
        // Both answers complete the command; the status byte only changes what the callback is
        // told, 0 giving true and 1 false.
        assertEquals(ResultCode.COMPLETED, parser().parseStatus(new byte[]{2, -1, 0, 0}));
        assertEquals(ResultCode.COMPLETED, parser().parseStatus(new byte[]{2, -1, 0, 1}));
        assertEquals(2, told.size());
        assertTrue(((Result.Status2<AlarmSet>) told.get(0)).status);
        assertEquals(false, ((Result.Status2<AlarmSet>) told.get(1)).status);
    }

    @Test
    public void otherPacketsAndShortAnswersAreNotTold() {
        // First byte 3 is not this parser's packet, and a three-byte answer is too short; neither
        // reaches the callback.
        assertEquals(ResultCode.INCOMPATIBLE, parser().parseStatus(new byte[]{3, -1, 0, 0}));
        assertEquals(ResultCode.INVALID_DATA_LENGTH, parser().parseStatus(new byte[]{2, -1, 0}));
        assertTrue(told.isEmpty());
    }
}
