/*
 * Builds a BleCommandManager with a session helper, registers a DndCommand carrying a
 * do-not-disturb window through addRequest, and checks the window in the stored preferences. It
 * then calls the command's listener by hand and counts the Results the request receives. Only the
 * data answer 84 completes the request.
 */
package app.commands2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.core.model.DndSettings;
import app.core.model.DoNotDisturbSettings;
import app.watch.Result;

import ble.command.BleCommandManager;
import ble.command.DndCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import session.ActiveRequest;

/**
 * Do-not-disturb on a Curv band: the window goes to the band through the SDK's session, and the
 * band's data answer 84 (the SDK's onDataResult) reaches the caller as done; other answers leave
 * the command waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DndRequestTest {
    @Test
    public void theWindowGoesToTheBandAndItsAnswerReachesTheCaller() {
        Context context = RuntimeEnvironment.getApplication();
        BleCommandManager manager = new BleCommandManager(context);
        manager.sessionHelper = ActiveRequest.create(context);
        BleCommandManager.instance = manager;
        List<Result<DndSettings>> told = new ArrayList<>();
        DndRequest request = new DndRequest();
        request.listener = told::add;
        DndCommand command = request.commandLazy.getValue();
        // Switched on, from 22:30 to 7:15; the from hour 22 and the to minute 15 are read back
        // from the preferences below.
        command.settings = new DoNotDisturbSettings(true, 22, 30, 7, 15);
        // Registered under the command's own id; the preferences are read right after this call.
        manager.addRequest(command.getCommandId(), command);

        assertEquals(22, prefs.Prefs.of(context).preferences.getInt("do_not_disturb_from_hour_sp", -1));
        assertEquals(15, prefs.Prefs.of(context).preferences.getInt("do_not_disturb_to_minute_sp", -1));
        assertTrue(prefs.Prefs.of(context).preferences.getBoolean("do_not_disturb_time_switch_sp", false));

        // Code 12 as data and 84 as a status change are both ignored; only 84 as a data result
        // completes the command.
        command.listener.onDataResult(true, 12, new byte[0]);
        command.listener.onStatusChange(true, 84);
        assertEquals(0, told.size());
        command.listener.onDataResult(true, 84, new byte[0]);
        assertEquals(1, told.size());
        assertTrue(((Result.Status2<DndSettings>) told.get(0)).status);
    }
}
