/*
 * Exercises each settings bottom sheet under Robolectric, either by clicking its buttons or by
 * handing its result callback a band answer directly, then checks stored preferences, button
 * labels and enabled state, and whether the sheet still shows. setUp builds a themed context over
 * a real activity, empties DecisionPrefs and takes the phone offline. tearDown empties both
 * preference stores and nulls the static manager singletons, so no test sees another's band or
 * settings. Tests that need a band wrap a BleDevice in a BandController, mark it connected and
 * READY, and install it as BluetoothCommManager.instance. Idling the main looper flushes posted
 * work before the assertions.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.titan.smartworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ap.CoreApp;
import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth2.ProductInfo;
import app.core.model.DeviceModel;
import app.core.model.DndSettings;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DafitManager;
import app.sync2.WearableDevice;
import app.bluetooth2.BleDevice;
import app.watch.BandController;
import caldabex.reflex.HydrationSetting;
import caldabex.reflex.Reflex;
import titan.commons.BandState;
import app.core.model.LiftWristConfig;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;
import app.watch.WatchCommander;
import app.ble.AlarmSetHandler;
import ble.command.BleCommandManager;
import app.core.model.Alarm;
import keystore.AndroidKeyStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The settings sheets, run through their own buttons and the band's answers they act on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsSheetsTest {
    /**
     * Reassigned in every setUp. context wraps activity with AppTheme and is what each sheet is
     * given.
     */
    private Application app;
    private Activity activity;
    private ContextThemeWrapper context;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh Application, so this static is pointed at the
        // current one each time rather than being left on the previous test's.
        CoreApp.application = app;
        // The sheets open over the settings screen: an activity is their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ContextThemeWrapper(activity, R.style.AppTheme);
        // With the store empty, the weather sheet opens labelled turn_off, so the weather setting
        // reads as on by default.
        DecisionPrefs.prefs.edit().clear().commit();
        // The phone is offline: a sheet's change reaches the server later, never from a test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        // Several tests install their own managers, some carrying a connected, ready band. Nulling
        // every singleton here keeps that band out of later tests. DafitManager has two static
        // fields, and both are reset.
        DecisionPrefs.prefs.edit().clear().commit();
        ReflexPreferences.prefs.edit().clear().commit();
        BluetoothCommManager.instance = null;
        BleCommandManager.instance = null;
        DafitCommunicationManager.instance = null;
        DafitManager.instance = null;
        DafitManager.INSTANCE = null;
    }

    @Test
    public void weatherToggleStoresTheChoiceAndOffersTheOpposite() {
        // With fine location granted, turning weather back on leaves the sheet open, unlike the
        // next test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherDialog dialog = new WeatherDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        assertEquals(app.getString(R.string.turn_off), dialog.getBinding().toggleButton.getText().toString());

        // Each click flips the stored choice, and the label names the opposite action: stored
        // false shows turn_on.
        dialog.getBinding().toggleButton.performClick();
        assertFalse(DecisionPrefs.INSTANCE.getWeather());
        assertEquals(app.getString(R.string.turn_on), dialog.getBinding().toggleButton.getText().toString());

        dialog.getBinding().toggleButton.performClick();
        assertTrue(DecisionPrefs.INSTANCE.getWeather());
        // Location is granted, so the sheet stays open once weather is back on.
        assertTrue(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void weatherTurnedOnWithoutLocationClosesTheSheet() {
        // Seeding pref_weather as false opens the sheet in the off state, so a single click turns
        // weather on.
        DecisionPrefs.prefs.edit().putBoolean("pref_weather", false).commit();
        WeatherDialog dialog = new WeatherDialog(context, new FrameLayout(context));
        boolean[] cancelled = {false};
        // The listener is replaced by a recorder so the test can see that onCancel fired.
        dialog.actionListener = new SettingsCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                cancelled[0] = true;
            }
        };
        dialog.getBottomSheetBuilder().show();

        // No location permission is granted here, so turning weather on stores true but closes the
        // sheet and calls onCancel.
        dialog.getBinding().toggleButton.performClick();
        assertTrue(DecisionPrefs.INSTANCE.getWeather());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
        assertTrue(cancelled[0]);
    }

    @Test
    public void musicControlEnableOpensNotificationAccessSettings() {
        MusicControlDialog dialog = new MusicControlDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        assertTrue(dialog.getBinding().enableButton.isEnabled());

        // The click closes the sheet and starts exactly one activity. The second
        // getNextStartedActivity returning null proves there was no other.
        dialog.getBinding().enableButton.performClick();
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void findPhoneToggleWithoutABandOnlyTellsToConnectIt() {
        // A manager with no bleWearable means no band is connected.
        BluetoothCommManager.instance = new BluetoothCommManager(app);
        FindPhoneDialog dialog = new FindPhoneDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        boolean before = ReflexPreferences.INSTANCE.isFindPhone();

        // Without a band, the click only opens messageDialog. The stored find-phone value, the
        // toggle's enabled state and the open sheet are all unchanged.
        dialog.getBinding().toggleButton.performClick();

        assertTrue(dialog.messageDialog.getBottomSheetBuilder().isShowing());
        assertEquals(before, ReflexPreferences.INSTANCE.isFindPhone());
        assertTrue(dialog.getBinding().toggleButton.isEnabled());
        assertTrue(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void antiLostConfirmedByTheBandIsStoredAndTheSheetCloses() {
        // The saved flag starts true so the assertion below shows the change reset it.
        DecisionPrefs.INSTANCE.setSettingsSaved(true);
        AntiLostDialog dialog = new AntiLostDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        assertFalse(ReflexPreferences.INSTANCE.isAntiLost());

        // The callback is built around the dialog and fed the band's answer directly, without
        // going through Bluetooth. Status2(true) means the band took the change.
        new AntiLostToggleCallback(dialog).onResult(new Result.Status2<>(true));

        assertTrue(ReflexPreferences.INSTANCE.isAntiLost());
        // Offline, the change waits to be sent to the server.
        assertFalse(DecisionPrefs.INSTANCE.getSettingsSaved());
        assertEquals(app.getString(R.string.turn_off), dialog.getBinding().installButton.getText().toString());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void antiLostRefusedByTheBandIsNotStoredAndTheSheetStaysUsable() {
        AntiLostDialog dialog = new AntiLostDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        // The button is disabled first, as if a send were in flight, to show that a refusal
        // enables it again.
        dialog.getBinding().installButton.setEnabled(false);

        new AntiLostToggleCallback(dialog).onResult(new Result.Status2<>(false));

        assertFalse(ReflexPreferences.INSTANCE.isAntiLost());
        assertFalse(dialog.antiLostEnabled);
        assertEquals(app.getString(R.string.turn_on), dialog.getBinding().installButton.getText().toString());
        assertTrue(dialog.getBinding().installButton.isEnabled());
        assertTrue(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void bandLayoutKeepsTheHandUnlessTheBandTookTheChange() {
        // The refused sheet runs first and leaves the hand unchanged, so leftHand, read once, is
        // still the value the accepted case must invert. Both answers close the sheet, unlike a
        // refused anti-lost change, which keeps it open.
        BandLayoutDialog refused = new BandLayoutDialog(context, new FrameLayout(context));
        boolean leftHand = ReflexPreferences.INSTANCE.isLeftHand();
        refused.getBottomSheetBuilder().show();
        new HandednessCallback(refused).onResult(new Result.Status2<>(false));
        assertEquals(leftHand, ReflexPreferences.INSTANCE.isLeftHand());
        assertFalse(refused.getBottomSheetBuilder().isShowing());

        BandLayoutDialog taken = new BandLayoutDialog(context, new FrameLayout(context));
        taken.getBottomSheetBuilder().show();
        new HandednessCallback(taken).onResult(new Result.Status2<>(true));
        assertEquals(!leftHand, ReflexPreferences.INSTANCE.isLeftHand());
        // The dialog's own leftHand field follows the stored value once the band takes the change.
        assertEquals(!leftHand, taken.leftHand);
        assertFalse(taken.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void autoHeartRateKeepsTheIntervalTheBandTook() {
        AutoHeartRateDialog dialog = new AutoHeartRateDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        // Progress 15 becomes a frequency of 15, and the label is every_x_min with %s replaced by
        // 15.
        dialog.getBinding().seekBar.setProgress(15);

        new HeartRateSaveCallback(dialog).onResult(new Result.Status2<>(true));

        assertEquals(15, ReflexPreferences.INSTANCE.getAutoHrDetect().getFrequency());
        assertEquals(app.getString(R.string.every_x_min).replace("%s", "15"), dialog.getBinding().frequency.getText().toString());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void liftToViewTakenByTheBandIsStoredAndTheSheetCloses() {
        WristViewDialog dialog = new WristViewDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        assertFalse(ReflexPreferences.INSTANCE.isLiftToView());

        // LiftWristConfig(true, true) is the configuration the callback stores when the band
        // accepts. Idling runs what the callback posted to the main looper before the assertions
        // look.
        new WristSenseResultCallback(new LiftWristConfig(true, true), dialog).onResult(new Result.Status2<>(true));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ReflexPreferences.INSTANCE.isLiftToView());
        assertEquals(app.getString(R.string.turn_off), dialog.getBinding().actionButton.getText().toString());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void factoryResetConfirmedByTheBandClosesTheSheet() {
        BluetoothCommManager.instance = new BluetoothCommManager(app);
        // The synced-to-band flag starts true so the assertion after the band's answer shows a
        // confirmed reset clears it.
        DecisionPrefs.INSTANCE.setSettingsSyncedToBand(true);
        FactoryResetDialog dialog = new FactoryResetDialog(context, new FrameLayout(context));
        boolean[] confirmed = {false};
        dialog.actionListener = new SettingsCallback() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.getBottomSheetBuilder().show();

        // The click calls onConfirm at once, disables the action button and shows the container
        // while the band's answer is awaited.
        dialog.getBinding().actionButton.performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.getBinding().actionButton.isEnabled());
        assertEquals(android.view.View.VISIBLE, dialog.getBinding().container.getVisibility());

        // A confirmed reset reverses that waiting state: the button is enabled again, the
        // container is gone, and the sheet closes.
        new FactoryResetResultCallback(dialog).onResult(new Result.Status2<>(true));

        assertTrue(dialog.getBinding().actionButton.isEnabled());
        assertEquals(android.view.View.GONE, dialog.getBinding().container.getVisibility());
        assertFalse(DecisionPrefs.INSTANCE.getSettingsSyncedToBand());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void hydrationReminderTakenByADafitBandIsStoredAndTheSheetCloses() {
        Reflex.application = app;
        BluetoothCommManager manager = new BluetoothCommManager(app);
        // A connected, ready Reflex Play (a Dafit-family band).
        BleDevice device = new BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), null, new Handler(Looper.getMainLooper()));
        // initialProfile carries the model code, which decides which family's command path the
        // band takes.
        device.initialProfile = new ProductInfo(DeviceModel.REFLEX_PLAY.getCode());
        BandController band = new BandController(app, device);
        // Both flags are set by hand, so the controller counts as a usable band without any real
        // connection.
        band.connected = true;
        band.bandState = BandState.READY;
        manager.bleWearable = band;
        BluetoothCommManager.instance = manager;
        // This family sends through DafitCommunicationManager, so an instance for the model name
        // is installed next to the band.
        DafitCommunicationManager.instance = new DafitCommunicationManager(app, DeviceModel.REFLEX_PLAY.name());
        DecisionPrefs.INSTANCE.setSettingsSaved(true);
        HydrationAlertDialog dialog = new HydrationAlertDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        // Every two hours, within the default 8:00 to 20:00 window.
        dialog.getBinding().seekBar.setProgress(1);

        dialog.getBinding().okayButton.performClick();
        // 300 ms of main-looper time lets the delayed send and its answer run before the stored
        // reminder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        HydrationSetting stored = ReflexPreferences.INSTANCE.getHydrationReminder();
        assertTrue(stored.getEnable());
        // The interval is kept in minutes: two hours is stored as 120.
        assertEquals(120, stored.getInterval());
        // Offline, the change waits to be sent to the server.
        assertFalse(DecisionPrefs.INSTANCE.getSettingsSaved());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void hydrationNoonStartOpenedOnATwelveHourClockStaysNoon() {
        Reflex.application = app;
        // The phone's clock shows 12 hours: the sheet's hour wheel lists 12, 01 .. 11 beside AM/PM.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        HydrationAlertDialog dialog = new HydrationAlertDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        // 12 PM: the wheel's first hour, PM.
        dialog.getBinding().startHourText.performClick();
        // Position 0 of the hour wheel is 12, and position 1 of the AM/PM wheel is PM. Clicking
        // titleText applies the wheels.
        dialog.getBinding().hourPicker.setSelectedItemPosition(0, false);
        dialog.getBinding().minPicker.setSelectedItemPosition(0, false);
        dialog.getBinding().amPmPicker.setSelectedItemPosition(1, false);
        dialog.getBinding().titleText.performClick();
        // 12 PM is stored as hour 12 on the 24-hour scale.
        assertEquals(12, dialog.hydrationSetting.getSh());

        // Its wheels opened again and applied unchanged: it stays noon.
        dialog.getBinding().startHourText.performClick();
        // Reopening loads 12 back onto the wheels as 12 with PM, so applying them unchanged yields
        // 12 again.
        dialog.getBinding().titleText.performClick();
        assertEquals(12, dialog.hydrationSetting.getSh());
    }

    @Test
    public void hydrationReminderTheBandNeverTakesIsNotStoredAndTheSheetStaysUsable() {
        Reflex.application = app;
        BluetoothCommManager manager = new BluetoothCommManager(app);
        // A connected, ready Reflex Curv (a band SDK family band) that never answers the command.
        BleDevice device = new BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), null, new Handler(Looper.getMainLooper()));
        device.initialProfile = new ProductInfo(DeviceModel.REFLEX_CURV.getCode());
        BandController band = new BandController(app, device);
        band.connected = true;
        band.bandState = BandState.READY;
        manager.bleWearable = band;
        BluetoothCommManager.instance = manager;
        // This family's commands go through BleCommandManager, so an instance is installed.
        // Nothing ever answers for it.
        BleCommandManager.instance = new BleCommandManager(app);
        HydrationAlertDialog dialog = new HydrationAlertDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();

        dialog.getBinding().okayButton.performClick();
        // The command gives up after 5 s without an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // After the timeout nothing is stored, a something_went_wrong_error toast shows, and the
        // sheet stays open with its okay button enabled again.
        assertNull(ReflexPreferences.INSTANCE.getHydrationReminder());
        assertEquals(app.getString(R.string.something_went_wrong_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getBottomSheetBuilder().isShowing());
        assertTrue(dialog.getBinding().okayButton.isEnabled());
    }

    @Test
    public void bindCodeTypedWithALetterSendsItsDigits() {
        // The manager has no band, so the click cannot complete a send.
        BluetoothCommManager.instance = new BluetoothCommManager(app);
        BindCodeAlertDialog dialog = new BindCodeAlertDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        android.widget.EditText field = dialog.getBinding().messageView;
        // Focus routes the dispatched key events into the field.
        field.requestFocus();

        // A slip of the finger between the digits of the band's code.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        dialog.getBinding().primaryButton.performClick();

        // Only the digits 1 and 2 reach the field, so the letter typed between them is dropped.
        // After the click the primary button is disabled.
        assertEquals("12", field.getText().toString());
        assertFalse(dialog.getBinding().primaryButton.isEnabled());
    }

    @Test
    public void dndWindowReadBackFromTheBandIsShown() {
        Reflex.application = app;
        // The stored band's model code decides that the sheet reads the do-not-disturb window back
        // from the band when it opens.
        ReflexPreferences.INSTANCE.setReflexBand(new WearableDevice("Band", "Titan", "AA:BB:CC:DD:EE:FF", "ECG", DeviceModel.TITAN_ECG.getCode(), -50));
        DndAlertDialog dialog = new DndAlertDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        // The sheet has asked the band for its window: loading until it answers.
        assertEquals(android.view.View.VISIBLE, dialog.getBinding().pickerRow.getVisibility());

        // The answer carries enabled, start 23:00 and end 07:30. The dialog's setting takes these
        // values, and idling applies the posted update that hides pickerRow.
        new DndResultObserver(dialog).onResult(new Result.Success<>(new DndSettings(true, new kotlin.Pair<>(23, 0), new kotlin.Pair<>(7, 30), false, false)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.setting.getEnable());
        assertEquals(23, dialog.setting.getSh());
        assertEquals(7, dialog.setting.getEh());
        assertEquals(30, dialog.setting.getEm());
        assertEquals(android.view.View.GONE, dialog.getBinding().pickerRow.getVisibility());
        // On: the turn-off and update buttons show, the turn-on button does not.
        assertEquals(android.view.View.VISIBLE, dialog.getBinding().firstButton.getVisibility());
        assertEquals(android.view.View.VISIBLE, dialog.getBinding().secondButton.getVisibility());
        assertEquals(android.view.View.GONE, dialog.getBinding().saveButton.getVisibility());
    }
    @Test
    public void alarmSavedToASlayReachesTheBandAndIsStoredOnceTaken() throws Exception {
        Reflex.application = app;
        ReflexPreferences.INSTANCE.setReflexBand(new WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "Slay", DeviceModel.REFLEX_SLAY.getCode(), -50));
        // A maximum of three alarms leaves room for the new one.
        ReflexPreferences.INSTANCE.setAlarmMaxCount(3);
        BluetoothCommManager manager = new BluetoothCommManager(app);
        BleDevice device = new BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), null, new Handler(Looper.getMainLooper()));
        device.initialProfile = new ProductInfo(DeviceModel.REFLEX_SLAY.getCode());
        BandController band = new BandController(app, device);
        band.connected = true;
        band.bandState = BandState.READY;
        manager.bleWearable = band;
        BluetoothCommManager.instance = manager;
        // The band answers the command WatchCommander keeps pending under its key: the test takes it from there.
        java.lang.reflect.Field field = WatchCommander.class.getDeclaredField("pending");
        field.setAccessible(true);
        java.util.Map<?, ?> pending = (java.util.Map<?, ?>) field.get(WatchCommander.INSTANCE);
        pending.clear();
        AlarmDialog dialog = new AlarmDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        // Nothing stored yet: the sheet opens on a new alarm, its day already suggested.
        assertEquals(android.view.View.VISIBLE, dialog.getBinding().editAlarmContainer.getVisibility());
        // One suggested day is selected on a new alarm.
        assertEquals(1, dialog.days.size());
        // The wheel's minute is read here so it can be compared with what gets stored.
        int minute = dialog.getBinding().minuteWheelPicker.getCurrentItemPosition();

        dialog.getBinding().okayButton.performClick();

        // The alarm went to the band as its alarm command; the band takes it.
        assertEquals(1, pending.size());
        AlarmSetHandler command = (AlarmSetHandler) pending.values().iterator().next();
        // The reply bytes are passed to parseResponse as the band's answer. Idling then runs what
        // the handler posted.
        command.parseResponse(new byte[]{2, -1, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();

        // The stored alarm gets id 0 and the wheel's minute. The dialog's list now holds it, and
        // the alarm list view is shown.
        Alarm stored = ReflexPreferences.INSTANCE.getAlarmList().list.get(0);
        assertEquals(0, stored.alarmId);
        assertEquals(minute, stored.minute);
        assertEquals(1, dialog.alarms.size());
        assertEquals(android.view.View.VISIBLE, dialog.getBinding().recycleView.getVisibility());
    }
}
