package caldabex.reflex;

import kotlin.jvm.internal.Intrinsics;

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

import androidx.camera.core.CameraXConfig;

import app.bluetooth2.BandResult;


/**
 * The Application subclass stores itself and shared singletons in static fields during onCreate.
 * Android runs this before any activity or service is created.
 */
public final class Reflex extends ReflexBaseService implements CameraXConfig.Provider {
    public static final Companion companion = new Companion();
    /** The same companion, as Reflex.instance.getAppContext() reaches it. */
    public static final Companion instance = companion;
    public static Application application;
    /** The application as a context, set with application in onCreate. */
    public static Application context;

    @Override
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig.Builder builder = CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig());

        // Sets the minimum logging level to 6 on top of the Camera2 defaults before the config is frozen.
        builder.setMinimumLoggingLevel(6);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        application = this;
        context = this;
        CoreApp.application = this;
        BandResult bandResult = (BluetoothCommManager.instance = new BluetoothCommManager(this)).getCentral();
        // Startup fails here if getCentral returns null. Otherwise its receiver listens for
        // Bluetooth adapter state changes.
        Objects.requireNonNull(bandResult);
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        bandResult.context.registerReceiver(bandResult.stateReceiver, filter);
        AppContext.application = this;
        CoreApp.context = this;
        // Created only when unset, so PlayerControlsInitializer finds an instance once the service
        // starts.
        if (PlayerControls.Companion.getInstance() == null) {
            PlayerControls.Companion.setInstance(new PlayerControls(this));
        }

        DashboardDataStore.Companion dashboardStore = DashboardDataStore.Companion;
        dashboardStore.setAppContext(this);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = this.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", 0);

        Intrinsics.checkNotNullExpressionValue(pref, "context.getSharedPrefere\u2026IT, Context.MODE_PRIVATE)");
        AppUtils.sharedPreferences = pref;
        com.google.firebase.FirebaseApp.initializeApp(this);
        RemoteConfigDefaults remoteConfigDefaults = RemoteConfigDefaults.INSTANCE;
        RemoteConfigDefaults.remoteConfig.ensureInitialized();
    }

    public static final class Companion {
        public static Application getApplication() {
            Application result = Reflex.application;
            // Throws when called before onCreate has assigned application.
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
            return result;
        }

        // Callers reach the Application under these names too, from Java as Reflex.Companion.x()
        // and Reflex.companion.x().
        public static Application getAppContext() {
            return getApplication();
        }

        public static Application getContext() {
            return getApplication();
        }

        public static Application getInstance() {
            return getApplication();
        }

        public static Application getApplicationContext() {
            return getApplication();
        }
    }

    public static Application getAppContext() {
        return Companion.getApplication();
    }

    // The Application under the name the Kotlin sync helpers call (Reflex.appContext()).
    public static Application appContext() {
        return Companion.getApplication();
    }
}
