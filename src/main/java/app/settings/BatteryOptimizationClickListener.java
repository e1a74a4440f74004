/*
 * Click handler shared by the battery optimization dialog's buttons, choosing its behaviour by the
 * action code given at construction.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.titan.smartworld.R;

import app.sync2.ToastAndListUtils;

public final class BatteryOptimizationClickListener implements View.OnClickListener {
    public final int action;
    public final BatteryOptimizationDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0: if the app is already exempt, only a toast is shown and the dialog stays
            // open; otherwise the system exemption request for this package opens and the dialog
            // closes.
            case 0 :
                BatteryOptimizationDialog dialog = this.dialog;
                if (dialog.isBatteryOptimizationIgnored()) {
                    ToastAndListUtils.showToast(dialog.context, R.string.battery_optimization_already_disabled, dialog.context, 1);
                } else {

                    String packageName = dialog.context.getPackageName();
                    Intent i = new Intent();
                    i.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    i.setData(Uri.parse("package:" + packageName));
                    dialog.context.startActivity(i);
                    dialog.dismiss();
                }
                break;

            // Any other code, such as the 1 given to the secondary button, just dismisses.
            default :
                this.dialog.dismiss();
                break;
        }

    }

    public BatteryOptimizationClickListener(BatteryOptimizationDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
