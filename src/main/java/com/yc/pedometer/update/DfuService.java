/*
 * Nordic DFU service subclass whose notifications open NotificationActivity, with debug mode
 * switched on and each notification-target lookup logged.
 */
package com.yc.pedometer.update;

import android.app.Activity;

import app.vision.ImageUtils;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    public final Class<? extends Activity> getNotificationTarget() {

        ImageUtils.logInfoTagged("MyDeviceActivity","DfuService---1");
        return NotificationActivity.class;
    }


    @Override
    public final boolean isDebug() {
        return true;
    }
}
