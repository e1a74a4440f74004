/*
 * Opened as the DFU notification target, it logs whether it is its task's root and then finishes
 * at once.
 */
package com.yc.pedometer.update;

import android.app.Activity;
import android.os.Bundle;

import app.vision.ImageUtils;

public class NotificationActivity extends Activity {
    @Override
    public final void onCreate( Bundle bundle) {
        super.onCreate(bundle);

        ImageUtils.logInfoTagged("MyDeviceActivity","NotificationActivity---isTaskRoot="+isTaskRoot());
        isTaskRoot();
        finish();
    }
}
