/*
 * Checks under Robolectric that two keypad buttons of DataActivity each send a band command and
 * leave a callback in the shared BoolCallbackHolder to take the band's reply. The test wires a
 * BluetoothCommManager singleton to a BandController marked connected and READY for a Reflex 3
 * device. It then launches the activity and clicks key 7 and then key 5, inspecting the holder
 * after each click. tearDown clears both statics so later tests in the same run don't see this
 * band or a leftover callback.
 */
package caldabex.reflex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ap.CoreApp;
import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth2.BleDevice;
import app.bluetooth2.ProductInfo;
import app.core.model.DeviceModel;
import app.databinding.KeypadBinding;
import app.watch.BandController;
import app.watch.Result;
import caldabex.reflex.Reflex;
import caldabex.reflex.callbacks.FastModeToastCallback;
import caldabex.reflex.callbacks.WatchFaceDeleteCallback;
import device.protocol.BoolCallbackHolder;
import keystore.AndroidKeyStoreStandIn;
import titan.commons.BandState;

/** The band test screen's buttons (DataActivityClickListener) with a ready Reflex 3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataActivityTest {

    @After
    public void tearDown() {
        // Static singletons outlive a test, so leaving them set would hand this fake band to
        // whichever test runs next.
        BluetoothCommManager.instance = null;
        BoolCallbackHolder.callback = null;
    }

    @Test
    public void fastModeAndDeleteButtonsWaitForTheBandsAnswer() {
        AndroidKeyStoreStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        CoreApp.application = app;
        Reflex.application = app;
        BluetoothCommManager manager = new BluetoothCommManager(app);
        BleDevice device = new BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), null, new Handler(Looper.getMainLooper()));
        // The product info carries the Reflex 3 model code, which is how the device's model is
        // given here.
        device.initialProfile = new ProductInfo(DeviceModel.REFLEX_3.getCode());
        BandController band = new BandController(app, device);
        // The connected flag and READY state are both set by hand, since no real link is ever
        // made.
        band.connected = true;
        band.bandState = BandState.READY;
        manager.bleWearable = band;
        // The manager is installed before the activity is built, so it is in place when the screen
        // starts.
        BluetoothCommManager.instance = manager;
        DataActivity activity = Robolectric.buildActivity(DataActivity.class).setup().get();
        KeypadBinding binding = activity.getBinding();

        // Fast mode: the command goes out and the toast callback waits for the band's answer.
        binding.key7.performClick();
        assertTrue(BoolCallbackHolder.callback instanceof FastModeToastCallback);
        // Feeding a successful true result stands in for the band's answer, and the callback
        // reacts by showing the toast checked next.
        BoolCallbackHolder.callback.onResult(new Result.Success<>(true));
        assertEquals("enabled Fast mode", ShadowToast.getTextOfLatestToast());

        // Delete watch face: its callback takes the band's answer next.
        binding.key5.performClick();
        // The second click replaces the holder's single callback, so only the delete callback is
        // left to receive the next answer.
        assertTrue(BoolCallbackHolder.callback instanceof WatchFaceDeleteCallback);
    }
}
