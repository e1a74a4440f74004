/*
 * Trampoline activity opened from the DFU notification; it shows nothing itself and always
 * finishes in onCreate.
 */
package caldabex.reflex.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import caldabex.reflex.activity.SplashActivity;

public final class FOTANotificationActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started from the DFU notification with no task behind it: rebuild the back stack
        if (isTaskRoot()) {
            Intent main = new Intent(this, SplashActivity.class);
            main.addFlags(268435456);
            Intent newIntent = new Intent(this, ReflexOTAActivity.class);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                newIntent.putExtras(extras);
            }
            // Splash goes first so it sits under the OTA screen, which receives the notification's
            // extras; when a task already exists, nothing is started.
            startActivities(new Intent[]{main, newIntent});
        }
        finish();
    }
}
