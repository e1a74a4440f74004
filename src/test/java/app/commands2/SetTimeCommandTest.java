/*
 * Builds a BleCommandManager, gives it a session helper and sets it as the shared instance, then
 * creates a SetTimeCommand whose subscriber adds each result to a list. The test calls the
 * TimeSyncCommand's listener directly and counts what reaches the subscriber.
 */
package app.commands2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import app.watch.Result;

import ble.command.BleCommandManager;
import ble.command.TimeSyncCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import session.ActiveRequest;

/**
 * Setting a Curv band's clock: only the band's status 6 (the SDK's status change) ends the
 * command, and the caller gets the band's own flag as a status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetTimeCommandTest {
    @Test
    public void theBandsStatusSixEndsTheTimeSyncWithItsFlag() {
        Context context = RuntimeEnvironment.getApplication();
        BleCommandManager manager = new BleCommandManager(context);
        manager.sessionHelper = ActiveRequest.create(context);
        BleCommandManager.instance = manager;
        List<Result<Boolean>> told = new ArrayList<>();
        SetTimeCommand request = new SetTimeCommand();
        request.subscriber = told::add;
        // The request builds its TimeSyncCommand lazily; getValue creates it here, and the cast
        // requires that type.
        TimeSyncCommand command = (TimeSyncCommand) request.lazyCommand.getValue();
        // Registering under the command's own uuid adds it to the manager's requests before any
        // status arrives.
        manager.addRequest(command.getUuid(), command);

        // Status 5 carries the flag true but sends nothing to the subscriber.
        command.listener.onStatusChange(true, 5);
        assertEquals(0, told.size());
        command.listener.onStatusChange(false, 6);
        assertEquals(1, told.size());
        // Status 5 carried true and status 6 carries false, so the false status shows the result
        // takes its flag from the event that ended the command.
        assertFalse(((Result.Status2<Boolean>) told.get(0)).status);
    }
}
