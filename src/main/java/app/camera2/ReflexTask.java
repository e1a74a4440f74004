/*
 * A Runnable with four shared instances chosen by kind. Kinds 0, 1 and 2 return at once. Any other
 * kind, as used by ERROR_TASK, sends an ordered broadcast with action "REFLEX.INTENT_DISPLAYERROR"
 * and a text extra, using the application context.
 */
package app.camera2;

import android.content.Context;
import android.content.Intent;

import caldabex.reflex.Reflex;

public final class ReflexTask implements Runnable {
    public final int kind;

    public static final ReflexTask TASK_ZERO = new ReflexTask(0);
    public static final ReflexTask TASK_ONE = new ReflexTask(1);
    public static final ReflexTask ALARM_TASK = new ReflexTask(2);
    public static final ReflexTask ERROR_TASK = new ReflexTask(3);

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                return;
        }

        Context applicationContext = Reflex.Companion.getApplication().getApplicationContext();
        // Throws if the application context is null, before any intent is built or sent.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "Reflex.application.applicationContext");
        Intent intent = new Intent("REFLEX.INTENT_DISPLAYERROR");
        intent.putExtra("android.intent.extra.TEXT", "test Error");
        applicationContext.sendOrderedBroadcast(intent, null);
    }

    public ReflexTask(int kind) {
        this.kind = kind;
    }
}
