/*
 * Nordic DFU service setup that routes a tap on the DFU notification to FOTANotificationActivity
 * and reports debug mode as off.
 */
package caldabex.reflex.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public final class DfuService extends DfuBaseService {
    @Override
    public final Class<? extends Activity> getNotificationTarget() {
        return FOTANotificationActivity.class;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }
}
