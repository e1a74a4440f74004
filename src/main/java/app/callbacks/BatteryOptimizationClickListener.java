/*
 * Click handler for a battery-optimization screen, with its action chosen by an integer mode. Mode
 * 0 only moves the fragment to its next step. Any other mode asks Android to exempt the app from
 * battery optimization, unless the fragment reports that it is already exempt, in which case it
 * moves on as well.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import caldabex.reflex.fragment.BatteryOptimizationFragment;

public final class BatteryOptimizationClickListener implements android.view.View.OnClickListener {
        public final int mode;
        public final BatteryOptimizationFragment fragment;

        public BatteryOptimizationClickListener(BatteryOptimizationFragment batteryOptimizationFragment, int i) {
            this.mode = i;
            this.fragment = batteryOptimizationFragment;
        }

@Override
public final void onClick(View view) {
            // Every mode other than 0 falls to the default branch.
            switch (this.mode) {
                case 0:
                    this.fragment.navigateNext();
                    return;
                default:
                    Context context = this.fragment.getContext();
                    String packageName = context != null ? context.getPackageName() : null;
                    // Ask the system to exempt the app unless it is already exempt
                    if (!this.fragment.isIgnoringBatteryOptimizations()) {
                        Intent intent = new Intent();
                        // This is the system settings action that asks the user to let one package
                        // ignore battery optimizations; the data URI names that package.
                        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.parse("package:" + packageName));
                        // The context is read again here, and the settings screen is started only
                        // if the fragment still has one; otherwise the click does nothing.
                        Context startContext = this.fragment.getContext();
                        if (startContext != null) {
                            startContext.startActivity(intent);
                        }
                    } else {
                        this.fragment.navigateNext();
                    }
                    return;
            }
        }
}
