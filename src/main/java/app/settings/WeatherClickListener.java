/*
 * Click handler for the weather sheet; its index picks the action. Index 0 toggles the automatic
 * weather flag, saves it, refreshes the button and confirms with a toast; any other index closes
 * the sheet and calls onConfirm.
 */
package app.settings;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.dashboard.data.DecisionPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherClickListener implements android.view.View.OnClickListener {
    public final int which;
    public final WeatherDialog owner;

    public WeatherClickListener(WeatherDialog owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {


        switch (this.which) {
            case 0: {

                final WeatherDialog this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Flips the flag, e.g. false becomes true, and stores the new value under
                // "pref_weather" in DecisionPrefs.
                boolean autoWeather = this$0.hasLocationPermission ^ true;
                this$0.hasLocationPermission = autoWeather;

                String prefName = "pref_weather";
                DecisionPrefs prefs = DecisionPrefs.INSTANCE;
                DecisionPrefs.prefs.edit().putBoolean(prefName, autoWeather).apply();

                this$0.updateButtonText();
                Toast.makeText(this$0.context, "Changes saved successfully", Toast.LENGTH_SHORT).show();

                // Only when the flag has just turned on and ACCESS_FINE_LOCATION is not granted
                // does the sheet close and onCancel run; turning it off, or already holding the
                // permission, leaves the sheet open. Context.checkSelfPermission needs API level
                // 23 or higher.
                if (this$0.hasLocationPermission) {
                    if (this$0.context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        this$0.dismissDialog();
                        SettingsCallback actionListener = this$0.actionListener;
                        if (actionListener != null) {
                            actionListener.onCancel();
                        }
                    }

                    return;
                }

                return;
            }


            default: {

                WeatherDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                dialog.dismissDialog();
                SettingsCallback listener = dialog.actionListener;
                if (listener != null) {
                    listener.onConfirm();
                }

            }
        }


    }
}
