package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.TemperatureUnitSystem;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Callback for temperature sync.
 */
public final class TemperatureSyncCallback implements ResultListener<UserProfile> {
    public final UnitSystemDialog2 owner;

    public TemperatureSyncCallback(UnitSystemDialog2 owner) {
        this.owner = owner;
    }

    /**
     * Only Status2 is handled. Success is ignored, and any other result type throws kotlin.NoWhenBranchMatchedException.
     */
    @Override
    public final void onResult(Result<UserProfile> result) {

        // The unit flips only on a true status: metricUnits is inverted and stored under
        // "pref_weather_preference". The auto temperature setting then takes its unit from
        // isWeatherPreference(), read after that write.
        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                boolean automaticCelsius = owner.metricUnits ^ true;

                owner.metricUnits = automaticCelsius;
                ReflexPreferences prefs = ReflexPreferences.INSTANCE;
                ReflexPreferences.prefs.edit().putBoolean("pref_weather_preference", automaticCelsius).apply();

                TemperatureUnitSystem system = prefs.isWeatherPreference() ? TemperatureUnitSystem.CELSIUS : TemperatureUnitSystem.FAHRENHEIT;
                owner.autoTemperatureSetting.setUnit(system);
                prefs.setAutoTempSettings(owner.autoTemperatureSetting);
            }

            // The follow-up is launched on the main dispatcher for both true and false status,
            // because it touches views.
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new TemperatureSyncAction(owner, null), 3);

            String msg = "temperature info sync status: " + ((Result.Status2) result).status;
            System.out.println((Object) msg);
        } else if (!(result instanceof Result.Success)) throw new kotlin.NoWhenBranchMatchedException();

    }
}
