package ble.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.core.model.UserInfo;
import app.core.model.WeatherForecast;
import app.sync.ReflexEasyTechHelper;
import app.watch.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import session.ActiveRequest;

/**
 * The Curv's music control, weather and user info commands on the band SDK's manager: what each
 * sends or keeps, and the band's answer (or its silence) reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurvBandCommandsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BleCommandManager manager;

    @Before
    public void setUp() {
        manager = new BleCommandManager(context);
        manager.sessionHelper = ActiveRequest.create(context);
        BleCommandManager.instance = manager;
    }

    @Test
    public void curvPlayStatesGoOutInTurnAndAnUnansweredOneTimesOut() {
        // The band's first feature list holds music control (1), so the play states go out.
        prefs.Prefs.of(context).preferences.edit().putInt(features.CalendarDefaults.FEATURES, 1).apply();
        ReflexEasyTechHelper.instance.sendPlayState(true);
        assertEquals(Boolean.TRUE, manager.pending);
        // The second waits until the band answers the first or its 5 s run out.
        ReflexEasyTechHelper.instance.sendPlayState(false);
        assertEquals(Boolean.TRUE, manager.pending);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Boolean.FALSE, manager.pending);
        // Unanswered too, the second is not kept as the band's state, so asked for again it goes out again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(manager.pending);
    }

    @Test
    public void aSportReadTheBandFailsLetsTheNextCommandRun() {
        prefs.Prefs.of(context).preferences.edit().putInt(features.CalendarDefaults.FEATURES, 1).apply();
        List<Result<ArrayList<titan.commons.CoreMultiSport>>> told = new ArrayList<>();
        app.commands2.MultiSportCommand request = new app.commands2.MultiSportCommand();
        request.subscriber = told::add;
        MultiSportSyncCommand sports = (MultiSportSyncCommand) request.lazyCommand.getValue();
        manager.addRequest(sports.getUuid(), sports);
        ReflexEasyTechHelper.instance.sendPlayState(true);
        assertNull(manager.pending);
        // The band reports the sport read failed (100): the caller is told, and the play state waiting behind it goes out.
        sports.listener.onDataChanged(100, 0, 0, null);
        assertEquals(1, told.size());
        assertEquals(Boolean.TRUE, manager.pending);
    }

    @Test
    public void sevenDayWeatherIsKeptForTheBandAndItsAnswer51EndsTheCommand() {
        prefs.Prefs.of(context).preferences.edit().putInt(features.CalendarDefaults.CAPABILITIES, 8192).apply();
        List<Result<Boolean>> told = new ArrayList<>();
        app.commands2.WeatherCommand request = new app.commands2.WeatherCommand();
        request.subscriber = told::add;
        WeatherCommand command = (WeatherCommand) request.lazyCommand.getValue();
        command.weatherInfo = new WeatherForecast("Pune", "2", 31, 35, 24, 40, 80, "3", 33, 25, "1", 30, 22,
                "1", 30, 22, "1", 30, 22, "1", 30, 22, "1", 30, 22);
        manager.addRequest(command.getUuid(), command);

        assertNotNull(manager.sessionHelper.pendingWeather);
        assertEquals(24, manager.sessionHelper.pendingWeather.todayMinTemp);
        command.listener.onStatusChange(true, 50);
        assertEquals(0, told.size());
        command.listener.onStatusChange(true, 51);
        assertEquals(1, told.size());
        assertTrue(((Result.Status2<Boolean>) told.get(0)).status);
    }

    @Test
    public void userInfoIsKeptInTheSdkSettingsAndItsAnswer8EndsTheCommand() {
        List<Result<app.core.model.UserProfile>> told = new ArrayList<>();
        app.commands2.UserInfoCommand request = new app.commands2.UserInfoCommand();
        request.callback = told::add;
        UserInfoCommand command = (UserInfoCommand) request.lazyCommand.getValue();
        UserInfo info = new UserInfo();
        info.height = 170;
        info.weight = 65;
        info.age = 30;
        info.male = true;
        command.userInfo = info;
        manager.addRequest(command.getUuid(), command);

        assertEquals("71", prefs.Prefs.of(context).preferences.getString("step_length", ""));
        assertEquals(30, prefs.Prefs.of(context).preferences.getInt("personage_age_sp", 0));
        command.callback.onStatusChange(true, 8);
        assertEquals(1, told.size());
        assertTrue(((Result.Status2<app.core.model.UserProfile>) told.get(0)).status);
    }
}
