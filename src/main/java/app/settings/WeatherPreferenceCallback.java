/*
 * Handles a settings reply for the unit dialog on the calling thread. A true Status2 flips
 * useMetric, saves it both as the units preference and under "pref_weather_preference", and
 * submits. Any Status2 then shows a toast, refreshes messages, hides loading and dismisses; other
 * results are ignored.
 */
package app.settings;

import com.titan.smartworld.R;

import app.ble.RSSettings;
import app.dashboard.data.ReflexPreferences;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class WeatherPreferenceCallback implements ResultListener<RSSettings> {
    public final UnitSystemDialog f;

    public WeatherPreferenceCallback(UnitSystemDialog dialog) {
        this.f = dialog;
    }

    @Override
    public final void onResult(Result<RSSettings> it) {
        if(it instanceof Result.Status2){
            if(((Result.Status2)it).status){
                this.f.useMetric = !this.f.useMetric;
                ReflexPreferences.INSTANCE.setUnitsPreference(this.f.useMetric);

                // Prints the new flag to standard output, for example "Unit system: true" when
                // useMetric becomes true.
                String s = "Unit system: " + this.f.useMetric;
                System.out.println(s);
                prefs.PrefsStore.putBoolean(ReflexPreferences.prefs, "pref_weather_preference", this.f.useMetric);
                this.f.submit();
            }
            ToastAndListUtils.showToast(this.f.context, R.string.settings_successfully_updated, this.f.context, 0);
            this.f.updateMessages();
            this.f.hideLoading();
            this.f.dismiss();
        }
    }
}
