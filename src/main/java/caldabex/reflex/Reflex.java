package caldabex.reflex;

import a0.l_2;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.camera.camera2.Camera2Config;

import ap.CoreApp;

import app.sync2.PlayerControls;
import app.sync2.ReflexBaseService;

import app.bluetooth.comm.BluetoothCommManager;

import java.util.Objects;

import app.dispatch.AppContext;

import app.barcode2.AppUtils;

import app.dashboard.data.DashboardDataStore;
import app.dashboard.data.RemoteConfigDefaults;

import y.u_2;

import app.bluetooth2.BandResult;

import z.b1_2;
import z.e1_2;

/**
 * The Application subclass stores itself and shared singletons in static fields during onCreate.
 * Android runs this before any activity or service is created.
 */
public final class Reflex extends ReflexBaseService implements u_2.b_2 {
    public static final Companion companion = new Companion();
    public static Application application;

    @Override
    public final u_2 getCameraXConfig() {
        b1_2 mutableOptions;
        new u_2.a_2(mutableOptions = b1_2.A(Camera2Config.a()));

        // Sets option u_2.D to 6 on top of the Camera2 defaults before the config is frozen.
        mutableOptions.B(u_2.D, 6);
        return new u_2(e1_2.y(mutableOptions));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        application = this;
        CoreApp.application = this;
        BandResult bandResult = (BluetoothCommManager.instance = new BluetoothCommManager(this)).getBandResult();
        // Startup fails here if getBandResult returns null. Otherwise its receiver listens for
        // Bluetooth adapter state changes.
        Objects.requireNonNull(bandResult);
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        bandResult.context.registerReceiver(bandResult.stateReceiver, filter);
        AppContext.application = this;
        CoreApp.context = this;
        // Created only when unset, so PlayerControlsInitializer finds an instance once the service
        // starts.
        if (PlayerControls.instance == null) {
            PlayerControls.instance = new PlayerControls(this);
        }

        DashboardDataStore.Companion dashboardStore = DashboardDataStore.companion;
        DashboardDataStore.appContext = this;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = this.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", 0);

        l_2.e(pref, "context.getSharedPrefere\u2026IT, Context.MODE_PRIVATE)");
        AppUtils.sharedPreferences = pref;
        nd.c_2.f(this);
        RemoteConfigDefaults remoteConfigDefaults = RemoteConfigDefaults.INSTANCE;
        RemoteConfigDefaults.config.initialize();
    }

    public static final class Companion {
        public final Application getApplication() {
            Application result = Reflex.application;
            // Throws when called before onCreate has assigned application.
            if (result == null) {
                l_2.p("application");
                throw null;
            }
            return result;
        }
    }
}
