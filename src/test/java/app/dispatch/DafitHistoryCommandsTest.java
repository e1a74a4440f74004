package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.bluetooth.MessageSender;
import app.core.model.BloodPressureRecord;
import app.core.model.BloodPressureValue;
import app.response.ParcelUtils;
import app.core.model.SportType;
import device.DeviceSettings;
import titan.commons.DaFitMultiSport;
import titan.commons.RDTSleep;
import titan.commons.RDaFitSpo2;
import titan.commons.RETHeartRate;
import watch.protocol.WatchProtocolHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A Dafit-family band's history replies reach the history command that asked for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DafitHistoryCommandsTest {
    private WatchProtocolHandler band;
    private DafitCommunicationManager manager;

    @Before
    public void connect() {
        // as BandManager sets up a Dafit-family band's manager
        manager = new DafitCommunicationManager(RuntimeEnvironment.getApplication(), "test");
        DafitCommunicationManager.instance = manager;
        MessageSender sender = new MessageSender();
        band = new WatchProtocolHandler();
        sender.state = band;
        manager.link = sender;
    }

    @After
    public void disconnect() {
        DafitManager.instance = null;
        DafitManager.INSTANCE = null;
        DafitCommunicationManager.instance = null;
        DeviceSettings.Holder.current.mode = 0;
    }

    /** The band's frame as the link hands it on: header, command, body. */
    private void receive(int command, byte[] body) {
        if (band.appendFrame(ParcelUtils.buildPacket(command, body))) {
            band.dispatchFrame();
        }
    }

    @Test
    public void spo2HistoryComesBackAsReadings() {
        List<Result<ArrayList<Object>>> results = new ArrayList<>();
        Spo2DataCommand command = new Spo2DataCommand((DataCallback) (DataCallback<ArrayList<Object>>) results::add);
        manager.enqueue(command.getUuid(), command);

        // kind 2, a skipped byte, then value + 4-byte time in seconds per record
        receive(0xAB, new byte[]{2, 0, 97, 0, 0, 0, 0, 95, 60, 0, 0, 0});

        assertEquals(1, results.size());
        List<?> readings = ((Result.Success<ArrayList<Object>>) results.get(0)).result;
        assertEquals(2, readings.size());
        assertEquals(97, ((RDaFitSpo2) readings.get(0)).getValue());
        assertEquals(95, ((RDaFitSpo2) readings.get(1)).getValue());
        assertEquals(60_000L, ((RDaFitSpo2) readings.get(1)).getDate().getTime() - ((RDaFitSpo2) readings.get(0)).getDate().getTime());
    }

    @Test
    public void bloodPressureHistoryKeepsOnlyPlausibleReadings() {
        List<Result<ArrayList<Object>>> results = new ArrayList<>();
        ActivityHistoryCommand command = new ActivityHistoryCommand((DataCallback) (DataCallback<ArrayList<Object>>) results::add);
        manager.enqueue(command.getUuid(), command);

        // kind 1, a skipped byte, then systolic, diastolic and a 4-byte time per record
        receive(0xAB, new byte[]{1, 0, 120, 80, 0, 0, 0, 0, 0, 80, 60, 0, 0, 0});

        List<?> records = ((Result.Success<ArrayList<Object>>) results.get(0)).result;
        assertEquals(1, records.size());
        assertEquals(new BloodPressureValue(120, 80), ((BloodPressureRecord) records.get(0)).value);
    }

    @Test
    public void heartRateHistoryWaitsForBothPages() {
        List<Result<ArrayList<Object>>> results = new ArrayList<>();
        HeartRateHistoryRequest request = new HeartRateHistoryRequest((DataCallback) (DataCallback<ArrayList<Object>>) results::add);
        manager.enqueue(request.getRequestId(), request);

        // key 0: a start page (time, then readings) and its closing page
        receive(0x34, new byte[]{0x00, 0, 0, 0, 0, 70, 72, 10});
        receive(0x34, new byte[]{0x02});
        assertTrue(results.isEmpty());
        // key 1: readings out of range only, so that day adds nothing
        receive(0x34, new byte[]{0x10, 0, 0, 0, 0, 5, (byte) 250});
        receive(0x34, new byte[]{0x12});

        List<?> days = ((Result.Success<ArrayList<Object>>) results.get(0)).result;
        assertEquals(1, days.size());
        // 30..220 only, each reading in its own five-minute slot from midnight
        assertEquals(List.of(70, 72), new ArrayList<>(((RETHeartRate) days.get(0)).getDetails().values()));
    }

    @Test
    public void sleepWaitsForAllThreeNights() {
        List<Result<ArrayList<Object>>> results = new ArrayList<>();
        SleepDataCommand command = new SleepDataCommand((DataCallback) (DataCallback<ArrayList<Object>>) results::add);
        manager.enqueue(command.getUuid(), command);

        // today's night (0x32): type, score, start 22:30 (1350), then stage + minutes: light 60,
        // deep 90, REM 30, awake 10
        receive(0x32, new byte[]{0, 80, 0x05, 0x46, 1, 0, 60, 2, 0, 90, 3, 0, 30, 0, 0, 10});
        // yesterday (0x33, 3): one light stage; the day before (4): nothing slept
        receive(0x33, new byte[]{3, 0, 60, 0x05, 0x46, 1, 0, 120});
        assertTrue(results.isEmpty());
        receive(0x33, new byte[]{4, 0});

        List<?> nights = ((Result.Success<ArrayList<Object>>) results.get(0)).result;
        assertEquals(2, nights.size());
        RDTSleep today = (RDTSleep) nights.get(0);
        // woke at 01:40, 190 minutes after 22:30
        assertEquals(1, today.getEndHour());
        assertEquals(40, today.getEndMinute());
        assertEquals(80, today.getTotalMin());
        assertEquals(90L, today.getDeepMinutes());
        assertEquals(4, today.getDetails().size());
    }

    @Test
    public void aModeTwentyBandsLongNightIsRead() {
        // a mode 20 band's frames carry protocol byte 16 and a one-byte length, here 135
        DeviceSettings.Holder.current.mode = 20;
        List<Result<ArrayList<Object>>> results = new ArrayList<>();
        SleepDataCommand command = new SleepDataCommand((DataCallback) (DataCallback<ArrayList<Object>>) results::add);
        manager.enqueue(command.getUuid(), command);

        // today's night from 22:30: 42 stages of 5 minutes, light and deep in turn
        byte[] night = new byte[4 + 3 * 42];
        night[1] = 80;
        night[2] = 0x05;
        night[3] = 0x46;
        for (int stage = 0; stage < 42; stage++) {
            night[4 + 3 * stage] = (byte) (1 + stage % 2);
            night[6 + 3 * stage] = 5;
        }
        receive(0x32, night);
        receive(0x33, new byte[]{3, 0, 60, 0x05, 0x46, 1, 0, 120});
        receive(0x33, new byte[]{4, 0});

        RDTSleep today = (RDTSleep) ((Result.Success<ArrayList<Object>>) results.get(0)).result.get(0);
        assertEquals(42, today.getDetails().size());
        assertEquals(105L, today.getDeepMinutes());
    }

    @Test
    public void recordedSportsAreReadOneByOne() {
        List<Result<ArrayList<Object>>> results = new ArrayList<>();
        DafitMultiSportCommand command = new DafitMultiSportCommand((DataCallback) (DataCallback<ArrayList<Object>>) results::add);
        command.product = "REFLEX_PLAY";
        manager.enqueue(command.getUuid(), command);

        // the list of record slots: one record, started at 1,000,000 s
        receive(0xB2, new byte[]{1, 0x40, 0x42, 0x0F, 0x00, 0});
        // the record asked for: start, end, duration 600 s, type 1 (running), distance 1500,
        // 2000 steps, 90 kcal
        receive(0xB2, new byte[]{3, 0, 0x40, 0x42, 0x0F, 0x00, (byte) 0x98, 0x44, 0x0F, 0x00, 0x58, 0x02, 0, 1,
                (byte) 0xDC, 0x05, 0, 0, (byte) 0xD0, 0x07, 0, 0, 90, 0, 0, 0});
        assertTrue(results.isEmpty());
        // its heart-rate samples, in one last page (0xFFFF)
        receive(0xB2, new byte[]{5, 0, (byte) 0xFF, (byte) 0xFF, 80, 90, 25});

        List<?> sports = ((Result.Success<ArrayList<Object>>) results.get(0)).result;
        assertEquals(1, sports.size());
        DaFitMultiSport run = (DaFitMultiSport) sports.get(0);
        assertEquals(SportType.OUTDOOR_RUNNING, run.getMotionType());
        assertEquals(2000L, run.getSteps());
        assertEquals(1500L, run.getDistance());
        assertEquals(90L, run.getCalories());
        // out-of-range samples count as 0 in the slots and the average
        assertEquals(List.of(80, 90, 0), new ArrayList<>(run.getDetails().values()));
        assertEquals(56, run.getAvgHR());
    }
}
