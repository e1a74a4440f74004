package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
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

import ap.CoreApp;
import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.LiftWristConfig;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;
import keystore.AndroidKeyStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The settings sheets, run through their own buttons and the band's answers they act on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsSheetsTest {
    private Application app;
    private Activity activity;
    private ContextThemeWrapper context;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        app = RuntimeEnvironment.getApplication();
        CoreApp.application = app;
        // The sheets open over the settings screen: an activity is their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ContextThemeWrapper(activity, R.style.AppTheme);
        DecisionPrefs.prefs.edit().clear().commit();
        // The phone is offline: a sheet's change reaches the server later, never from a test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        DecisionPrefs.prefs.edit().clear().commit();
        ReflexPreferences.prefs.edit().clear().commit();
        BluetoothCommManager.instance = null;
    }

    @Test
    public void weatherToggleStoresTheChoiceAndOffersTheOpposite() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherDialog dialog = new WeatherDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        assertEquals(app.getString(R.string.turn_off), dialog.getBinding().toggleButton.getText().toString());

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
        DecisionPrefs.prefs.edit().putBoolean("pref_weather", false).commit();
        WeatherDialog dialog = new WeatherDialog(context, new FrameLayout(context));
        boolean[] cancelled = {false};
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

        dialog.getBinding().enableButton.performClick();
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void findPhoneToggleWithoutABandOnlyTellsToConnectIt() {
        BluetoothCommManager.instance = new BluetoothCommManager(app);
        FindPhoneDialog dialog = new FindPhoneDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        boolean before = ReflexPreferences.INSTANCE.isFindPhone();

        dialog.getBinding().toggleButton.performClick();

        assertTrue(dialog.messageDialog.getBottomSheetBuilder().isShowing());
        assertEquals(before, ReflexPreferences.INSTANCE.isFindPhone());
        assertTrue(dialog.getBinding().toggleButton.isEnabled());
        assertTrue(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void antiLostConfirmedByTheBandIsStoredAndTheSheetCloses() {
        DecisionPrefs.INSTANCE.setSettingsSaved(true);
        AntiLostDialog dialog = new AntiLostDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
        assertFalse(ReflexPreferences.INSTANCE.isAntiLost());

        new AntiLostToggleCallback(dialog).onResult(new Result.Status2<>(true));

        assertTrue(ReflexPreferences.INSTANCE.isAntiLost());
        // Offline, the change waits to be sent to the server.
        assertFalse(DecisionPrefs.INSTANCE.getSettingsSaved());
        assertEquals(app.getString(R.string.turn_off), dialog.getBinding().installButton.getText().toString());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void bandLayoutKeepsTheHandUnlessTheBandTookTheChange() {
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
        assertEquals(!leftHand, taken.leftHand);
        assertFalse(taken.getBottomSheetBuilder().isShowing());
    }

    @Test
    public void autoHeartRateKeepsTheIntervalTheBandTook() {
        AutoHeartRateDialog dialog = new AutoHeartRateDialog(context, new FrameLayout(context));
        dialog.getBottomSheetBuilder().show();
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

        new WristSenseResultCallback(new LiftWristConfig(true, true), dialog).onResult(new Result.Status2<>(true));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ReflexPreferences.INSTANCE.isLiftToView());
        assertEquals(app.getString(R.string.turn_off), dialog.getBinding().actionButton.getText().toString());
        assertFalse(dialog.getBottomSheetBuilder().isShowing());
    }
}
