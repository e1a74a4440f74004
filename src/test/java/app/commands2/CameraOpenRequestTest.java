/*
 * Installs a fresh BleCommandManager, sends a CameraOpenRequest and calls its lazily built
 * command's status listener by hand, recording every Result the request passes on.
 */
package app.commands2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.watch.Result;

import ble.command.BleCommandManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Opening the camera on the band: the band's status 57 (camera open) is told to the caller as done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraOpenRequestTest {
    @Test
    public void theBandsCameraOpenStatusReachesTheCaller() {
        // Set before send, so the request goes through a manager on the Robolectric application.
        BleCommandManager.instance = new BleCommandManager(RuntimeEnvironment.getApplication());
        List<Result<Boolean>> told = new ArrayList<>();
        CameraOpenRequest request = new CameraOpenRequest();
        request.listener = told::add;
        request.send();

        // Other statuses leave the request waiting.
        request.commandLazy.getValue().listener.onStatusChange(true, 12);
        assertEquals(0, told.size());
        // Status 57 completes the request with a single result whose status is true.
        request.commandLazy.getValue().listener.onStatusChange(true, 57);
        assertEquals(1, told.size());
        assertTrue(((Result.Status2<Boolean>) told.get(0)).status);
    }
}
